/*
 * Kind 0 likes, kind 1 skips the intro, and other kinds return the current product.
 */
package net.jalvatec.newplayer.presentation.vod

import app.player.analytics.trackPlayerSeek
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents

class VodActionHandler(val fragment: VodPlayerFragment, val kind: Int) : () -> Any? {

    override fun invoke() = fragment.run {
        when (kind) {
            0 -> {
                AnalyticsEvents.trackExpressFeeling(analytics, "like")
                // Without a product or contentId nothing is liked, but the event has already been
                // tracked.
                viewModel.currentProduct()?.contentId?.let {
                    viewModel.like(it)
                    viewModel.isLiked = true
                }
                Unit
            }

            1 -> {
                // Titration times are in seconds; seeking takes milliseconds.
                viewModel.currentProduct()?.titration?.firstEnd?.times(1000L)?.let {
                    trackPlayerSeek(this, it)
                    binding!!.twPlayerView.seekTo(it)
                }
                analytics.trackEvent("skip_intro_button_click")
            }

            else -> viewModel.currentProduct()
        }
    }

}
