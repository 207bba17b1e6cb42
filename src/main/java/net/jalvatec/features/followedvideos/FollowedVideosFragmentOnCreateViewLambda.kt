/*
 * A no-argument function object that calls refresh on the given LazyPagingItems, so paging reloads
 * from the start.
 */
package net.jalvatec.features.followedvideos

import androidx.paging.compose.LazyPagingItems

class FollowedVideosFragmentOnCreateViewLambda(
    private val receiver: LazyPagingItems<*>,
) : () -> Unit {
  override fun invoke() {
    receiver.refresh()
  }
}
