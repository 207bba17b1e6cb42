/*
 * Playback, buffering and ad progress values, plus the ad skip countdown.
 */
package shorts.state

data class ShortsPlaybackProgress(
    val progress: Float = 0f,
    val bufferedProgress: Float = 0f,
    val adProgress: Float = 0f,
    val adCanSkip: Boolean = false,
    val adSkipSeconds: Int = 0,
    val adSkipProgress: Float = 0f,
)
