/*
 * Wraps one Builder that holds player overlay settings. Its nullable fields default to null and
 * its volume and brightness fields have numeric defaults, so the holder carries only what the
 * caller fills in.
 */
package player.overlay

import android.view.Window
import androidx.compose.foundation.text.selection.h0_2
import androidx.lifecycle.Lifecycle
import co.cytadex.player.controller.vod.PlayerProduct
import player.listener.ControllerListener
import player.listener.PlayerEventListener
import player.media.PlayerMediaItem
import player.media.PlayerTrack

class PlayerOverlayHolder(val builder: Builder) {

    /**
     * As a data class with var fields, equals and hashCode follow the current values, so they
     * change whenever a field is mutated.
     */
    data class Builder(
        val lifecycle: Lifecycle?,
        var mediaItem: PlayerMediaItem? = null,
        var playerListener: PlayerTrack.Listener? = null,
        var eventPlayerListener: PlayerTrack.Listener? = null,
        var controllerListener: ControllerListener? = null,
        var playerEventListener: PlayerEventListener? = null,
        var window: Window? = null,
        var durationSeconds: Int? = null,
        var product: PlayerProduct? = null,
        var maxVolume: Int = 100,
        var brightness: Float = 0f,
        var volume: Int = 0,
        var onChangeVolume: (Int) -> Unit = androidx.compose.foundation.lazy.h0_2(8),
        var onChangeBrightness: (Int) -> Unit = h0_2(14),
    )
}
