package co.cytadex.player.playback

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import co.cytadex.player.PlayerMedia
import co.cytadex.player.ads.AdsController
import co.cytadex.player.ads.PlayerCustomAdsController

/**
 * The one ExoPlayer the float player, its ads and the shorts share, the surface that shows it and
 * its ads controllers (written from its callers).
 */
class ExoManager(val context: Context) {
    val exoPlayer: ExoPlayer by lazy { ExoPlayer.Builder(context).build() }

    /** The player the ads loaders and the playlist edits work on. */
    val playerWrapper: ExoPlayer get() = exoPlayer
    val currentPlayer: ExoPlayer get() = exoPlayer

    /** The surface that currently shows the player. */
    var surface: PlayerSurface = PlayerSurface.NONE

    /** True while the fullscreen player owns the player. */
    var isInMainPlayer = false

    val listenerHolder = ListenerHolder()

    var adsController: AdsController? = null
    val adsManager: AdsController? get() = adsController
    var customAdsController: PlayerCustomAdsController? = null

    val mediaItems: List<MediaItem>
        get() = List(exoPlayer.mediaItemCount) { exoPlayer.getMediaItemAt(it) }

    val playbackState: Int get() = exoPlayer.playbackState
    val duration: Long get() = exoPlayer.duration
    val currentPosition: Long get() = exoPlayer.currentPosition

    /** Plays the media from its start, replacing what the player held. */
    fun playFloatMedia(media: PlayerMedia) {
        exoPlayer.setMediaItem(media.mediaItem)
        exoPlayer.prepare()
        exoPlayer.play()
    }

    fun seekToLastItem() {
        if (exoPlayer.mediaItemCount > 0) exoPlayer.seekToDefaultPosition(exoPlayer.mediaItemCount - 1)
    }

    fun addPlayerListener(listener: Player.Listener) = exoPlayer.addListener(listener)

    fun removePlayerListener(listener: Player.Listener) = exoPlayer.removeListener(listener)

    fun pause() = exoPlayer.pause()

    fun stop() = exoPlayer.stop()

    fun detachSurface() = exoPlayer.clearVideoSurface()

    /** The listener of the screen that shows the player now. */
    class ListenerHolder {
        var listener: Player.Listener? = null
    }
}
