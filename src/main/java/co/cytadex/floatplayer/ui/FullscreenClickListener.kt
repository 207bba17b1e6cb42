package co.cytadex.floatplayer.ui

import android.view.View
import androidx.compose.animation.core.m1_2
import r3.a0_2
import u3.z_2

class FullscreenClickListener(
    private val fragment: FloatPlayerFragment, private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Action 0 jumps to the live edge; any other value toggles between Normal and Fullscreen.
        when (action) {
            0 -> {
                val playerWrapper = fragment.exoManager.playerWrapper
                // Time taken from the current timeline window, or null when there is none
                val liveTime = if (playerWrapper != null) {
                    val player = playerWrapper.player
                    val timeline = player.currentTimeline
                    if (!timeline.p()) {
                        val window = a0_2.c_2()
                        timeline.n(player.U(), window)
                        z_2.f0(window.l)
                    } else {
                        null
                    }
                } else {
                    null
                }
                // Falls back to 0 when there is no player wrapper or the timeline is empty.
                m1_2.l(fragment, liveTime ?: 0L)
                fragment.exoManager.playerWrapper?.seekLive()
                fragment.analytics.trackEvent("go_live")
            }

            else -> {
                // Only entering fullscreen is tracked; modes other than Normal and Fullscreen are
                // ignored.
                if (fragment.viewModel.mode is FloatPlayerMode.Normal) {
                    fragment.analytics.trackEvent("fullscreen")
                    fragment.viewModel.onModeChange(FloatPlayerMode.Fullscreen(false))
                } else if (fragment.viewModel.mode is FloatPlayerMode.Fullscreen) {
                    fragment.viewModel.onModeChange(FloatPlayerMode.Normal(true))
                }
            }
        }
    }
}
