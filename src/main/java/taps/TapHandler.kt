package taps

import co.cytadex.player.playback.ExoManager
import androidx.media3.common.Player
import gestures.DoubleTapGestureListener

/**
 * Decides what a double tap on the float player does (written from its callers): a tap on the
 * left third seeks back, on the right third forward, in the middle nothing. [target] is the
 * player's fragment.
 */
class TapHandler(val target: Any?, kind: Int) {
    fun resolveDoubleTapSeek(manager: ExoManager, seeker: DoubleTapGestureListener, width: Int, x: Float): Boolean? {
        if (!seeker.isDoubleTapping || manager.playerWrapper.playbackState == Player.STATE_IDLE) return null
        return when {
            x < width * 0.35f -> false
            x > width * 0.65f -> true
            else -> null
        }
    }
}
