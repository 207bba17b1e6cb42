package garnoren

/** The VOD player's chosen speed and quality. */
data class PlaybackParams(val speed: Float, val quality: Int)
