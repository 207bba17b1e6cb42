/*
 * Kind 0 logs a speed-change attempt and opens the speed dialog. Any other kind only logs the
 * next-episode cancel event.
 */
package net.jalvatec.newplayer.presentation.vod

class SpeedChangeHandler(val fragment: VodPlayerFragment, val kind: Int) : () -> Any? {

    override fun invoke() = fragment.run {
        when (kind) {
            0 -> {
                analytics.trackEvent("speed_change_attempt")
                showSpeedDialog()
            }

            else -> analytics.trackEvent("next_episode_cancel")
        }
    }

}
