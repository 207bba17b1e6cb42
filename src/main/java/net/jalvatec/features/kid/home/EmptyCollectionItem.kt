/*
 * Shows the kids home skeleton, passing whether the given channel list is empty.
 */
package net.jalvatec.features.kid.home

import androidx.compose.runtime.Composable

import editorial.Channel

@Composable
internal fun EmptyCollectionItem(items: List<Channel>) {
    KidsHomeSkeleton(null, items.isEmpty())
}
