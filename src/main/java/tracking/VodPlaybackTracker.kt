package tracking

import androidx.fragment.app.Fragment
import androidx.media3.common.Player
import player.PlayerDataListener

/**
 * Follows the VOD screen's player: which content it plays and how long it really played (the
 * seconds it was playing, whatever seeks moved the position), for the screen's watch reports.
 */
class VodPlaybackTracker(val fragment: Fragment) {
    var player: Player? = null
        private set
    var contentId: String? = null
        private set
    var sessionKey: Int = 0
        private set
    var realWatchMillisecond: Long = 0L
        private set
    var lastPosition: Long = 0L
        private set

    /** Starts following [player] for [contentId]; the real-watch count starts again. */
    fun attach(player: Player, contentId: String?, sessionKey: Int) {
        this.player = player
        this.contentId = contentId
        this.sessionKey = sessionKey
        realWatchMillisecond = 0L
        lastPosition = 0L
    }

    /** One tick of [tickMillis]: counted as watched only while the player plays. */
    fun onTick(position: Long, tickMillis: Long) {
        if (player?.isPlaying == true) realWatchMillisecond += tickMillis
        lastPosition = position
    }

    /** The screen's watch report as it starts: the real-watch time, the speed and the video's width as its quality. */
    fun toPlaybackState(): PlayerDataListener =
        PlayerDataListener(realWatchMillisecond, player?.playbackParameters?.speed, player?.videoSize?.width, 0, 0, 0L, 0L)
}
