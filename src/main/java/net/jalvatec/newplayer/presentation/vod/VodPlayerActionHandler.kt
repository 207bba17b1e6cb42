/*
 * Kind 0 records a neutral feeling and hides the spinner, kind 1 returns the player, and other
 * kinds lock the controls and hide the overlay.
 */
package net.jalvatec.newplayer.presentation.vod

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents

class VodPlayerActionHandler(
    val fragment: VodPlayerFragment,
    val kind: Int
) : () -> Any? {

    override fun invoke() = fragment.run {
        when (kind) {
            0 -> {
                AnalyticsEvents.trackExpressFeeling(analytics, "neutral")
                viewModel.feelingSelected = true
                binding!!.extra.hideSpinner()
            }

            // Falls back to the player view's player when contentPlayer is null.
            1 -> binding!!.extra.contentPlayer ?: binding!!.extra.playerView.player

            else -> {
                binding!!.extra.costLabelAllowed = false
                viewModel.controlsLocked = true
                binding!!.extra.setOverlayVisible(false)
            }
        }
    }

}
