package co.cytadex.player.ui.utils

import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.ImageButton
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import android.app.Activity
import androidx.core.content.ContextCompat
import kotlin.math.floor

/**
 * Utility object for handling window-related operations in the player
 */
object PlayerWindowUtils {

    /**
     * Hides system UI elements for immersive viewing
     * @param host Activity that holds the window
     * @param keepScreenOn If true, keeps the screen on
     * @param useReverseLandscape If true, requests reverse landscape before sensor landscape
     */
    fun hideSystemUi(host: Activity, keepScreenOn: Boolean, useReverseLandscape: Boolean = false) {
        if (Build.VERSION.SDK_INT >= 30) {
            // Without an insets controller the function returns here, so no window flags or
            // orientation are set.
            host.window.insetsController?.let { controller ->
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                controller.hide(WindowInsets.Type.statusBars())
                controller.hide(WindowInsets.Type.navigationBars())
            } ?: return
        } else {
            // Before API 30, the sticky immersive flags give a similar swipe-to-reveal behavior.
            @Suppress("DEPRECATION")
            host.window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                    )
        }

        // Set window flags for fullscreen
        host.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        host.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        host.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        host.window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

            if (keepScreenOn) {
                host.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }

        // Optionally request reverse landscape first, then sensor landscape
        if (useReverseLandscape) {
            host.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        }
        // Replaces any reverse-landscape request above; the sensor then picks either landscape
        // side.
        host.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    /**
     * Shows system UI elements
     */
    fun showSystemUi(host: Activity, clearKeepScreenOn: Boolean) {
        if (Build.VERSION.SDK_INT >= 30) {
            // Same early return as hideSystemUi when the insets controller is null.
            host.window.insetsController?.let { controller ->
                controller.show(WindowInsets.Type.statusBars())
                controller.show(WindowInsets.Type.navigationBars())
            } ?: return
        } else {
            @Suppress("DEPRECATION")
            host.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }

        // Clear window flags
        host.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        host.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        host.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        host.window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        if (clearKeepScreenOn) {
            host.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        // Always returns to portrait, whatever orientation was active before.
        host.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Enters fullscreen mode for landscape orientation
     */
    fun enterFullscreen(host: Activity) {
        // Fullscreen always keeps the screen on and skips the reverse-landscape request.
        hideSystemUi(host, true)
    }

    /**
     * Sets the screen brightness to a specific level
     * @param host Activity that holds the window
     * @param percent Brightness level in percent
     */
    fun setScreenBrightness(host: Activity, percent: Int) {
        // Set screen brightness
        host.window.attributes.let {
            // Window brightness is a 0..1 fraction, e.g. 75 percent gives 0.75. The input is not
            // clamped.
            it.screenBrightness = percent.toFloat() / 100
            // Reassigning the attributes is what makes the window apply the change.
            host.window.attributes = it
        }
    }

    /**
     * Sets volume level as a percentage of the maximum volume
     * @param host Activity that holds the window
     * @param percent Volume level percentage (0-100)
     */
    fun setVolumePercent(host: Activity, percent: Int) {
        // Set volume
        val audioManager = ContextCompat.getSystemService(host, AudioManager::class.java) ?: return
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

        // E.g. 33 percent of a maximum of 15 gives 4.95, which is floored to 4.
        val value = ((percent.toFloat() / 100) * maxVolume.toFloat())
        if (value > maxVolume) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0)
        } else {
            // Flag 0 changes the volume without showing the system volume panel.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, floor(value).toInt(), 0)
        }
    }

    /**
     * Gets the current screen brightness
     */
    fun getScreenBrightness(host: Activity): Float {
        // Negative when no brightness override is set on the window.
        return host.window.attributes.screenBrightness
    }

    /**
     * Gets the maximum volume level of the device
     */
    fun getMaxVolume(host: Activity): Int {
        // Returns 0 when the audio service is unavailable.
        val audioManager = ContextCompat.getSystemService(host, AudioManager::class.java) ?: return 0
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    }

    /**
     * Gets the current volume level of the device
     */
    fun getCurrentVolume(host: Activity): Int {
        val audioManager = ContextCompat.getSystemService(host, AudioManager::class.java) ?: return 0
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    }

    /**
     * Toggles the resize mode of a PlayerView between FIT and FIXED_WIDTH
     */
    fun PlayerView.toggleResizeMode(onResizeChanged: (Boolean) -> Unit) {
        // Any mode other than FIT, such as ZOOM, switches back to FIT; the callback gets true only
        // for FIXED_WIDTH.
        if (this.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIT) {
            this.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            onResizeChanged(true)
        } else {
            this.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            onResizeChanged(false)
        }
    }

    /**
     * Sets the button's icon from a drawable resource
     */
    fun ImageButton.setButtonIcon(icon: Int) {
        this.setImageDrawable(context.getDrawable(icon))
    }
}
