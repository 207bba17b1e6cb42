/*
 * Handles taps on two controller buttons of the float player. Action 0 logs a settings click and
 * opens the settings sheet, and any other action shrinks the player to Mini mode.
 */
package co.cytadex.floatplayer.ui

import android.view.View

class ControllerClickListener(
    private val fragment: FloatPlayerFragment, private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                with(fragment) {
                    analytics.trackEvent(
                        "player_setting_click"
                    )
                    showSettingsSheet()
                }
            }

            else -> {
                // Because this passes auto = false, onModeChange sets the screen name from the
                // tracker's page name.
                fragment.viewModel.onModeChange(FloatPlayerMode.Mini(false))
            }
        }
    }
}
