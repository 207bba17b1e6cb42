package co.cytadex.player.playback

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.preload.PreloadMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView
import app.player.getQualityList
import app.player.getSpeedList
import app.serializer.DataCodec
import co.cytadex.player.models.Selector
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import kotlinx.coroutines.CoroutineScope
import co.cytadex.player.PlayerMedia
import co.cytadex.player.ads.AdsController
import co.cytadex.player.ads.PlayerCustomAdsController

/**
 * The one ExoPlayer the float player, its ads and the shorts share, the surface that shows it and
 * its ads controllers (written from its callers).
 */
class ExoManager(
    val context: Context,
    val adsLoaderBuilder: ImaAdsLoader.Builder,
    val analytics: AnalyticsTracker,
    val adsConfig: DataCodec,
) {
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

    /** The scope of the ads controllers. */
    var adsScope: CoroutineScope? = null
    var adsPrepared = false

    /** The view that shows the player now, and the surface it belongs to. */
    val playerViewHolder = PlayerViewHolder()
    var playerSurface: PlayerSurface
        get() = surface
        set(value) { surface = value }
    val currentSurface: PlayerSurface get() = surface

    /** The error listener of the screen that shows the player now. */
    var analyticsListener: AnalyticsListener? = null

    /** Speeds above this are lowered to it at the live edge. */
    val maxLiveSpeed = 1f

    /** The speed the float player gives each new media (the first commit's observeUiState reads it). */
    val playbackSpeed = 1f

    val trackSelector: DefaultTrackSelector? get() = exoPlayer.trackSelector as? DefaultTrackSelector

    fun getPlayer(): ExoPlayer = exoPlayer

    @JvmName("currentPositionMs")
    fun getCurrentPosition(): Long = exoPlayer.currentPosition

    fun isPlaying(): Boolean = exoPlayer.isPlaying

    fun isAdPlaying(): Boolean = exoPlayer.isPlayingAd

    fun isCustomAdPlaying(): Boolean = customAdsController?.active == true

    /** Within 10 s of the offset the player plays live at (the live window's target, where the go-live seek lands). */
    fun isAtLiveEdge(): Boolean = exoPlayer.isCurrentMediaItemLive && exoPlayer.currentLiveOffset <= 10_000L +
        exoPlayer.currentTimeline.getWindow(exoPlayer.currentMediaItemIndex, Timeline.Window()).liveConfiguration!!.targetOffsetMs.coerceAtLeast(0)

    fun getQualityOptions(): List<Selector<Int>> = exoPlayer.getQualityList(context)

    fun getActiveSpeed(): Selector<Float>? = getSpeedList(exoPlayer, context).firstOrNull { it.isActive }

    fun addListener(listener: Player.Listener) = exoPlayer.addListener(listener)

    fun removeListener(listener: Player.Listener) = exoPlayer.removeListener(listener)

    fun releaseAdsController() {
        adsController?.release()
        adsController = null
    }

    fun releaseCustomAdsController() {
        customAdsController?.release()
        customAdsController = null
    }

    /** Prepares the current item again after an error and plays on. */
    fun retry() {
        exoPlayer.prepare()
        exoPlayer.play()
    }

    fun refreshCurrentItem() = retry()

    /** Plays the media from its start, replacing what the player held. */
    fun playFloatMedia(media: PlayerMedia) {
        exoPlayer.setMediaItem(media.mediaItem)
        exoPlayer.prepare()
        exoPlayer.play()
    }

    /** The shorts feed's sources prepared ahead, by stream address; none are made without a factory. */
    val preloadSources = mutableMapOf<String, PreloadMediaSource>()
    val preloadTags = mutableSetOf<String>()
    var preloadFactory: PreloadMediaSource.Factory? = null

    /** The view model that last took the shorts surface (the merged `e1_2` case 4 compares it with its own). */
    var owner: Any? = null

    /** The shorts feed takes the surface for its owner (written from `PlayCurrentShortFunction`'s call). */
    fun claimShortsSurface(owner: Any) {
        surface = PlayerSurface.SHORTS
        this.owner = owner
    }

    /** Plays a short's stream from its start on the shorts surface, replacing what the player held. */
    fun play(url: String) {
        surface = PlayerSurface.SHORTS
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.prepare()
        exoPlayer.play()
    }

    /** Stops the player and drops its items and the shorts' prepared sources; the next surface gets it unmuted. */
    fun release() {
        exoPlayer.stop()
        exoPlayer.volume = 1f
        exoPlayer.clearMediaItems()
        preloadSources.values.forEach { it.releasePreloadMediaSource() }
        preloadSources.clear()
    }

    fun seekToLastItem() {
        if (exoPlayer.mediaItemCount > 0) exoPlayer.seekToDefaultPosition(exoPlayer.mediaItemCount - 1)
    }

    fun addPlayerListener(listener: Player.Listener) = exoPlayer.addListener(listener)

    fun removePlayerListener(listener: Player.Listener) = exoPlayer.removeListener(listener)

    fun pause() = exoPlayer.pause()

    fun stop() = exoPlayer.stop()

    fun detachSurface() = exoPlayer.clearVideoSurface()

    /** Holds the view the player draws on; setting another view moves the player to it. */
    inner class PlayerViewHolder {
        var playerView: PlayerView? = null
            set(value) {
                if (field !== value) field?.player = null
                field = value
                value?.player = exoPlayer
            }
    }

    /** The listener of the screen that shows the player now. */
    class ListenerHolder {
        var listener: Player.Listener? = null
    }
}
