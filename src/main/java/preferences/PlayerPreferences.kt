package preferences

import android.content.Context
import android.media.AudioManager

/** The fullscreen players' remembered volume and brightness (a negative brightness leaves the window to the system). */
object PlayerPreferences {
    private const val NAME = "player_preferences"
    private const val VOLUME = "volume"
    private const val BRIGHTNESS = "brightness"

    private fun prefs(context: Context) = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    /** Until one is saved, the device's music volume. */
    fun getVolume(context: Context): Int = prefs(context).getInt(
        VOLUME, context.getSystemService(AudioManager::class.java)?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
    )

    fun getBrightness(context: Context): Float = prefs(context).getFloat(BRIGHTNESS, -1f)

    fun saveVolume(context: Context, volume: Int) = prefs(context).edit().putInt(VOLUME, volume).apply()

    fun saveBrightness(context: Context, brightness: Float) = prefs(context).edit().putFloat(BRIGHTNESS, brightness).apply()
}
