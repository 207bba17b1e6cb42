package net.jalvatec.newplayer.presentation.vod

import app.player.analytics.trackPlayerSeekForward

class FastForwardHandler(val fragment: VodPlayerFragment, val kind: Int) : () -> Any? {

    /**
     * Kind 0 returns networkJob with no side effects. Other kinds log the click, then report the
     * seek ten seconds forward.
     */
    override fun invoke() = fragment.run {
        when (kind) {
            0 -> networkJob

            else -> {
                analytics.trackEvent("fast_forward_click")
                trackPlayerSeekForward(this)
            }
        }
    }

}
