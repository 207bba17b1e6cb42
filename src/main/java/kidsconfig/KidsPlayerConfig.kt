/*
 * Wraps a Builder that carries the media, actions, lifecycle and optional playback settings for
 * the kids player.
 */
package kidsconfig

import android.view.Window
import androidx.lifecycle.Lifecycle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import kidsmedia.KidsPlayerActions
import kidsmedia.KidsPlayerMedia

/** What ValbeNixPlayer.setup plays and with which settings (written from the player's reads). */
class KidsPlayerConfig(val builder: Builder) {
    /**
     * Every setting after lifecycle defaults to null, so callers name only the ones they set.
     */
    class Builder(
        val mediaItem: MediaItem?,
        val media: KidsPlayerMedia?,
        val actions: KidsPlayerActions?,
        val lifecycle: Lifecycle?,
        val trackIndex: Int? = null,
        val window: Window? = null,
        val callEndListener: Player.Listener? = null,
        val audioVolumeListener: Player.Listener? = null,
        val brightness: Float? = null,
        val volume: Int? = null,
        val maxVolume: Int? = null,
    ) {
        /**
         * Both callbacks start as no-ops and stay mutable, so a host may set them after
         * construction.
         */
        var onChangeVolume: (Int) -> Unit = {}
        var onChangeBrightness: (Int) -> Unit = {}
    }
}
