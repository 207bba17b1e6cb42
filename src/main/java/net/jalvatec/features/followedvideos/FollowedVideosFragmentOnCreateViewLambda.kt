package net.jalvatec.features.followedvideos

import refresh.PagingRefresher

class FollowedVideosFragmentOnCreateViewLambda(
    private val receiver: PagingRefresher,
) : () -> Unit {
  /**
   * Forwards every call to the held refresher's refresh, with no arguments or checks.
   */
  override fun invoke() {
    receiver.refresh()
  }
}
