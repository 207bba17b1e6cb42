package config

import android.view.Window
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ads.AdsLoader

/** What a com.jalvatec.player.Player view plays; set as its playbackConfig before preparePlayer(). */
data class PlayerConfig(val content: Content? = null) {
    /** The window is kept on while playing; the ads loader, when given, gets the built player. */
    data class Content(
        val mediaSource: MediaSource? = null,
        val adsLoader: AdsLoader? = null,
        val analyticsLogger: Player.Listener? = null,
        val externalSubtitle: TrackSelectionParameters? = null,
        val window: Window? = null,
    )
}
