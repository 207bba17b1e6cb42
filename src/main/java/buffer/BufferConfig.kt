package buffer

import androidx.media3.exoplayer.LoadControl
import player2.PlayerBuffers

/** The load control of a com.jalvatec.player.Player by its buffer mode; every mode buffers as the app's other players. */
object BufferConfig {
    @Suppress("UNUSED_PARAMETER")
    fun create(mode: Int): LoadControl = PlayerBuffers.createLoadControl(null, null)
}
