/*
 * Holds the analytics tracker that the view model reads its referrer, session id and app version
 * from. It also maps each player mode to the mode string sent in broker session parameters.
 */
package co.cytadex.floatplayer.ui

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.analytics.utils.PlayerUiMode

class FloatPlayerAnalytics(
    val analyticsTracker: AnalyticsTracker
) {
    companion object {
        fun modeName(floatPlayerMode: FloatPlayerMode): String =
            when (floatPlayerMode) {
                is FloatPlayerMode.Mini -> PlayerUiMode.MINI.value
                is FloatPlayerMode.Normal -> PlayerUiMode.NORMAL.value
                is FloatPlayerMode.Fullscreen -> PlayerUiMode.FULL_SCREEN.value
                // PiP is matched by equality, not by type; Destroyed, Inflate and any other mode
                // give an empty string.
                FloatPlayerMode.PiP -> PlayerUiMode.PiP.value
                else -> ""
            }
    }
}
