/*
 * Builds one flat list in display order: the optional header first, then every season, then the
 * optional episode list, skipping nulls.
 */
package net.jalvatec.domain.kids.usecase.collection.impl

import items.KidsEpisodeListItem
import items.KidsSeasonItem
import items.SectionHeader

fun getAllKidsCollectionsParts(
    related: SectionHeader?,
    seasons: List<KidsSeasonItem>,
    product: KidsEpisodeListItem?,
) = buildList<Any> {
    related?.let { add(it) }
    addAll(seasons)
    product?.let { add(it) }
}
