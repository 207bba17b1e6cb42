/*
 * Maps raw sensor tilt readings to ScreenOrientation values and reports changes through the
 * callback, but only while system auto-rotate is on. Sensor changes wait 250 ms on the main
 * looper, and each new change cancels the pending one, so only the last change in a burst reaches
 * the callback. updateOrientation instead reads the resource configuration and reports at once.
 * Both paths share currentOrientation, so a value already recorded by one path is not reported
 * again by the other.
 */
package co.cytadex.player.ui.utils

import android.content.Context
import android.content.res.Configuration
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.OrientationEventListener

class ScreenOrientationListener(
    context: Context,
    private val onOrientationChange: (ScreenOrientation) -> Unit
) : OrientationEventListener(context, SensorManager.SENSOR_DELAY_UI) {
    
    private val appContext: Context = context.applicationContext
    private var currentOrientation = ScreenOrientation.ORIENTATION_PORTRAIT
    /**
     * Public, and removeCallbacksAndMessages(null) on it drops every pending post, including any
     * queued by other code.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    private val debounceMs = 250L // 250ms debounce

    override fun onOrientationChanged(orientation: Int) {
            // ORIENTATION_UNKNOWN is reported when the device lies flat; such readings are
            // ignored.
            if (orientation > ORIENTATION_UNKNOWN) {
                try {
                    // The setting is read on every reading; if it is missing, the default 0 counts
                    // as off.
                    val autoRotationOn = Settings.System.getInt(
                        appContext.contentResolver,
                        Settings.System.ACCELEROMETER_ROTATION,
                        0
                    ) == 1

                    if (autoRotationOn) {
                        // For example, 100 degrees falls in 46..135 and gives
                        // ORIENTATION_LANDSCAPE_REVERSE, while 350 falls in 316..360 and stays
                        // portrait.
                        val newOrientation = when (orientation) {
                            in OrientationRanges.portraitUpRange -> ScreenOrientation.ORIENTATION_PORTRAIT
                            in OrientationRanges.portraitUpperRange -> ScreenOrientation.ORIENTATION_PORTRAIT
                            in OrientationRanges.landscapeReverseRange -> ScreenOrientation.ORIENTATION_LANDSCAPE_REVERSE
                            in OrientationRanges.portraitReverseRange -> ScreenOrientation.ORIENTATION_PORTRAIT_REVERSE
                            in OrientationRanges.landscapeRange -> ScreenOrientation.ORIENTATION_LANDSCAPE
                            else -> ScreenOrientation.ORIENTATION_PORTRAIT
                        }

                        if (newOrientation != currentOrientation) {
                            // This is set before the delayed post fires, so the next reading is
                            // compared with the newest reading rather than the last one reported.
                            currentOrientation = newOrientation
                            
                            // Cancel any pending orientation change
                            mainHandler.removeCallbacksAndMessages(null)
                            
                            // Post delayed to debounce rapid changes
                            mainHandler.postDelayed(
                                { onOrientationChange(newOrientation) },
                                debounceMs
                            )
                        }
                    }
                } catch (e: Settings.SettingNotFoundException) { /* ignore */ }
            }
        }

    // Syncs the state with the current configuration orientation
    fun updateOrientation() {
        // Configuration only tells portrait from landscape, so this path never yields a reverse
        // orientation; any other value maps to portrait.
        val newOrientation = when (appContext.resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> ScreenOrientation.ORIENTATION_LANDSCAPE
            Configuration.ORIENTATION_PORTRAIT -> ScreenOrientation.ORIENTATION_PORTRAIT
            else -> ScreenOrientation.ORIENTATION_PORTRAIT
        }

        if (newOrientation != currentOrientation) {
            currentOrientation = newOrientation
            // This runs at once on the caller's thread; a sensor post that is still pending will
            // fire after it.
            onOrientationChange(newOrientation)
        }
    }
}
