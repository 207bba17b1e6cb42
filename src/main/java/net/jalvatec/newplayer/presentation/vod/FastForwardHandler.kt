package net.jalvatec.newplayer.presentation.vod

import androidx.compose.animation.core.m1_2

class FastForwardHandler(val fragment: VodPlayerFragment, val kind: Int) : () -> Any? {

    /**
     * Kind 0 returns networkJob with no side effects. Other kinds log the click, then call m1_2.c.
     */
    override fun invoke() = fragment.run {
        when (kind) {
            0 -> networkJob

            else -> {
                analytics.trackEvent("fast_forward_click")
                m1_2.c(this)
            }
        }
    }

}
