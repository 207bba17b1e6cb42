/*
 * Follows one ad at a time through its life on the player. loadAd stores the media and reports its
 * impression URLs. attachPlayerListener registers a Player.Listener whose READY and ENDED handling
 * starts and ends the ad, and startFirstFrameTimeout ends an ad that does not become ready in
 * time. Two modes share the same state: a custom ad, marked by a non-null pendingCompletion and
 * matched to the player by media URL, and an ad in playlist, which is taken to be the last
 * playlist item and is removed when it ends, times out or is skipped. While an ad runs, a
 * coroutine loop sends quartiles, progress trackers, progress and the skip countdown to the
 * listener, and the fired sets keep non-repeatable URLs from being reported twice.
 */
package co.cytadex.player.ads

import androidx.media3.common.PlaybackException
import co.cytadex.player.PlayerMedia
import co.cytadex.player.controller.television.FloatMediaType
import co.cytadex.player.playback.ExoManager
import co.cytadex.player.vastparser.ProgressTracking
import co.cytadex.player.vastparser.TWVideoAd
import co.cytadex.player.vastparser.TrackingEventsName
import app.config3.AppConfigDefaults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.player.getTelevisionMediaType
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import co.cytadex.player.vastparser.parseTimeOffsetMs
import app.serializer.DataCodec
import kotlin.time.Duration.Companion.milliseconds

/**
 * Tracks VAST ad playback on [ExoManager] and reports it to [AdsCallback].
 */
class PlayerCustomAdsController(
    private val listener: AdsCallback?,
    private val exoManager: ExoManager,
    private val configProvider: DataCodec,
    private val coroutineScope: CoroutineScope
) : AdEligibility {
    /** True while a VAST ad is playing (custom or ad-in-playlist). */
    var active = false


    /** Media set by [loadAd]. */
    private var currentAd: PlayerMedia? = null

    /**
     * Kept so release can remove it and so attachPlayerListener can re-register it instead of
     * adding a second copy.
     */
    private var playerListener: Player.Listener? = null
    /**
     * Created on the first attachPlayerListener call; its isAtStart is cleared whenever a live ad
     * in playlist ends, times out or is skipped.
     */
    private var watchTimeTracker: WatchTimeTracker?=null
    /**
     * Guards the START fired from onEvents for an ad in playlist; only loadAd resets it, while
     * startSent is reset each time an ad ends.
     */
    private var startReported = false

    /**
     * Pending media-load timeout from startFirstFrameTimeout; it is cancelled once the ad reaches
     * READY, ends, errors or its loop stops.
     */
    private var firstFrameJob: Job? = null
    private var adLoopJob: Job? = null//periodic tracker + countdown

    /** VAST data of the ad being played. */
    private var vastAd: TWVideoAd? = null

    /** Set for a custom ad; invoked after the ad ends. */
    var pendingCompletion: (() -> Unit)? = null

    /** Guards firing START once per ad on READY. */
    private var startSent = false

    /** Tracking URLs already reported to the listener. */
    private val firedUrls = mutableSetOf<String>()

    /**
     * Progress trackers already reported for the loaded media; loadAd clears it, so each tracker
     * fires once per loaded media.
     */
    private val firedProgressEvents = mutableSetOf<ProgressTracking>()

    /** Tracking events already fired for the current ad. */
    private val firedTrackingEvents = mutableSetOf<TrackingEventsName>()

    /**
     * Ads count as available to AdEligibility only while one is playing.
     */
    override fun isAvailable() = active

    /**
     * Ends a custom ad without running its completion, or drops an active ad in playlist from the
     * playlist, then stops the loop and detaches the listener; onCompleted is not sent on this
     * path.
     */
    fun release() {
        when {
            isCustomAd() -> cancelAd()
            active       -> { active = false; removeAdFromPlaylist() }
        }
        cancelAdLoop()
        playerListener?.let { exoManager.removePlayerListener(it) }
        playerListener = null
    }

    /**
     * A second call removes and re-adds the stored listener instead of building a new one, so the
     * player keeps a single copy and the controller state is kept; the watch-time tracker is also
     * created only once.
     */
    fun attachPlayerListener() {
        val existing = playerListener
        if (existing != null) {
            exoManager.removePlayerListener(existing)
            exoManager.addPlayerListener(existing)
            return
        }
        val adPlayerListener = object : Player.Listener {

            override fun onPlaybackStateChanged(playbackState: Int) {
                // START fires once per ad on READY; for a custom ad, the player's current URI must
                // match the VAST media URL, so READY of other content is ignored.
                if (playbackState == Player.STATE_READY &&
                    active &&
                    (!isCustomAd() || isSameAd(exoManager.exoPlayer))
                ) {
                    cancelFirstFrameTimeout()
                    if (!startSent) {
                        startSent = true
                        // For ad-in-playlist, take the VAST data from the loaded media.
                        if (!isCustomAd()) vastAd = currentAd?.vastInfo
                        startAdLoop()
                        fireTrackingEvent(TrackingEventsName.START)
                    }
                }
                // COMPLETE is fired before the state reset at the end of this block, because
                // fireTrackingEvent reads vastAd, which is cleared there.
                if (playbackState == Player.STATE_ENDED &&
                    active &&
                    (!isCustomAd() || isSameAd(exoManager.exoPlayer))
                ) {
                    cancelFirstFrameTimeout()
                    active = false
                    cancelAdLoop()
                    fireTrackingEvent(TrackingEventsName.COMPLETE)
                    listener?.onCompleted()
                    // A custom ad hands control back through its completion; an ad in playlist is
                    // removed, and for live or live-event media currentAd is played again through
                    // playFloatMedia.
                    if (isCustomAd()) {
                        // Custom ad
                        pendingCompletion?.invoke()
                    } else {
                        // Ad in playlist
                        if (currentAd?.mediaItem?.getTelevisionMediaType() == FloatMediaType.LIVE) {
                            watchTimeTracker?.isAtStart = false
                        }
                        removeAdFromPlaylist()
                        if (currentAd?.mediaType() == FloatMediaType.LIVE_EVENT ||
                            currentAd?.mediaType() == FloatMediaType.LIVE
                        ) currentAd?.let { exoManager.playFloatMedia(it) }
                    }
                    vastAd = null
                    pendingCompletion = null
                    startSent = false
                    firedTrackingEvents.clear()
                }
            }

            // For a custom ad, progress is also reported whenever any of the listed player events
            // occurs, on top of the timer loop; for an ad in playlist, START fires the first time
            // the player is playing the ad's own media item, and the loop starts then.
            override fun onEvents(player: Player, events: Player.Events) {
                if (isCustomAd()) {
                    if (active && startSent && isSameAd(player)
                        && events.containsAny(11, 0, 4, 7, 5)
                    ) reportProgress(parseTimeOffsetMs(vastAd?.skipOffset))
                } else {
                    val ad = currentAd?.vastInfo ?: return
                    if (active && !startReported && player.isPlaying &&
                        player.currentMediaItem == ad.mediaItem
                    ) {
                        startReported = true
                        fireTrackingEvent(TrackingEventsName.START)
                        startAdLoop()
                    }
                }
            }

            // A failed custom ad is finished, so its completion still runs; an ad in playlist only
            // has its loop stopped and stays active.
            override fun onPlayerError(error: PlaybackException) {
                cancelFirstFrameTimeout()
                if (!active) return
                if (isCustomAd()) finishAd() else cancelAdLoop()
            }

            // The remaining callbacks are left empty.
            override fun onRepeatModeChanged(repeatMode: Int) {}
            override fun onShuffleModeEnabledChanged(playWhenReady: Boolean) {}
            override fun onCues(info: CueGroup) {}
            override fun onCues(cues: List<Cue>) {}
            override fun onIsPlayingChanged(isPlaying: Boolean) {}
            override fun onPlaybackParametersChanged(normalizedPlaybackRate: PlaybackParameters) {}
            override fun onMetadata(combinedMetadata: Metadata) {}
            override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}
            override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}
            override fun onSkipSilenceEnabledChanged(deviceVolume: Boolean) {}
            override fun onLoadingChanged(isPlaying: Boolean) {}
            override fun onAvailableCommandsChanged(commands: Player.Commands) {}
            override fun onPlaybackSuppressionReasonChanged(reason: Int) {}
            override fun onTracksChanged(types: Tracks) {}
            override fun onPlaylistMetadataChanged(player: MediaMetadata) {}
            override fun onIsLoadingChanged(isLoading: Boolean) {}
            override fun onRenderedFirstFrame() {}
            override fun onSurfaceSizeChanged(width: Int, height: Int) {}
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}
            override fun onPlayerErrorChanged(error: PlaybackException?) {}
            override fun onPositionDiscontinuity(reason: Int) {}
            override fun onTimelineChanged(timeline: Timeline, reason: Int) {}
            override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {}
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}
            override fun onVideoSizeChanged(trackGroups: VideoSize) {}
            override fun onVolumeChanged(speed: Float) {}
        }
        playerListener = adPlayerListener
        exoManager.addPlayerListener(adPlayerListener)
        if (watchTimeTracker==null)watchTimeTracker= WatchTimeTracker(exoManager,configProvider)
    }

    /** Sets the media whose VAST impressions are reported. */
    fun loadAd(vastAd: PlayerMedia?) {
        // Switching media stops the loop and resets the per-media fired sets and startReported;
        // impressions are reported at once, and a URL listed twice is reported only once.
        cancelAdLoop()
        firedUrls.clear()
        firedProgressEvents.clear()
        startReported = false
        this.currentAd = vastAd
        vastAd?.vastInfo?.impressions?.forEach { impression ->
            if (firedUrls.add(impression)) listener?.onError(impression)
        }

    }

    /**
     * Repeatable events send every URL each time. Other events fire once per ad through
     * firedTrackingEvents, and each of their URLs once per loaded media through firedUrls. Nothing
     * is sent while vastAd is null.
     */
    private fun fireTrackingEvent(event: TrackingEventsName) {
        if (event.isRepeatable || firedTrackingEvents.add(event)) {
            vastAd?.tracking?.get(event.key)?.forEach { url ->
                if(event.isRepeatable) listener?.onError(url)
                else if (firedUrls.add(url)) listener?.onError(url)
            }
        }
    }


    /**
     * After the configured customAdsMediaLoadTimeout in milliseconds, an ad that is still active
     * but not READY (or, for a custom ad, READY on other media) is ended without firing COMPLETE.
     */
    fun startFirstFrameTimeout() {
        cancelFirstFrameTimeout()
        firstFrameJob = coroutineScope.launch {
            delay(configProvider.countItems(AppConfigDefaults.customAdsMediaLoadTimeout).milliseconds)
            if (!coroutineScope.isActive) return@launch
            if (!active) return@launch
            if (exoManager.playbackState == Player.STATE_READY &&
                (!isCustomAd() || isSameAd(exoManager.exoPlayer))
            ) return@launch
            // A custom ad goes through finishAd; an ad in playlist takes the same removal and
            // live-restart steps as on ENDED.
            if (isCustomAd()) finishAd()
            else {
                active = false
                cancelAdLoop()
                listener?.onCompleted()
                if (currentAd?.mediaItem?.getTelevisionMediaType() == FloatMediaType.LIVE) {
                    watchTimeTracker?.isAtStart = false
                }
                removeAdFromPlaylist()
                if (currentAd?.mediaType() == FloatMediaType.LIVE_EVENT
                    || currentAd?.mediaType() == FloatMediaType.LIVE
                ) currentAd?.let { exoManager.playFloatMedia(it) }
            }
        }
    }

    private fun cancelFirstFrameTimeout() {
        firstFrameJob?.cancel()
        firstFrameJob = null
    }

    /**
     * Only acts on a custom ad; unlike finishAd, it calls neither the listener nor the completion.
     */
    fun cancelAd() {
        if (!isCustomAd()) return
        cancelFirstFrameTimeout()
        active = false
        cancelAdLoop()
        vastAd = null
        pendingCompletion = null
        startSent = false
        firedTrackingEvents.clear()
    }

    /**
     * The completion is read into a local before pendingCompletion is cleared, so isCustomAd is
     * already false when it runs, and the listener is told first.
     */
    fun finishAd() {
        cancelFirstFrameTimeout()
        active = false
        cancelAdLoop()
        val completion = pendingCompletion
        vastAd = null
        pendingCompletion = null
        startSent = false
        firedTrackingEvents.clear()
        listener?.onCompleted()
        completion?.invoke()
    }


    /** The link of the custom ad playing now, if it has one. */
    fun clickThroughUrl(): String? = vastAd?.clickThrough

    /**
     * A custom ad fires SKIP and then finishes; an ad in playlist fires SKIP while vastAd is still
     * set, then takes the same removal and live-restart steps as on ENDED.
     */
    fun skipAd() {
        if (isCustomAd()) {
            fireTrackingEvent(TrackingEventsName.SKIP)
            finishAd()
            return
        }
        cancelFirstFrameTimeout()
        active = false
        cancelAdLoop()
        fireTrackingEvent(TrackingEventsName.SKIP)
        listener?.onCompleted()
        if (currentAd?.mediaItem?.getTelevisionMediaType() == FloatMediaType.LIVE) {
            watchTimeTracker?.isAtStart = false
        }
        removeAdFromPlaylist()
        if (currentAd?.mediaType() == FloatMediaType.LIVE_EVENT || currentAd?.mediaType() == FloatMediaType.LIVE)
            currentAd?.let { exoManager.playFloatMedia(it) }
        vastAd = null
        startSent = false
        firedTrackingEvents.clear()
    }

    /**
     * A custom ad is recognized only by having a completion set.
     */
    fun isCustomAd() = pendingCompletion != null

    /**
     * Compares the player's current media URI string with the VAST media URL; a null player or
     * missing URI matches only when mediaUrl is null too.
     */
    private fun isSameAd(player: Player?) =
        player?.currentMediaItem?.localConfiguration?.uri?.toString() == vastAd?.mediaUrl
    /**
     * Treats the last playlist item as the ad: it clears the VAST info, removes that item and
     * seeks to the new last item. With an empty playlist (count 0), only the seek happens.
     */
    private fun removeAdFromPlaylist() {
        currentAd?.vastInfo = null
        val adIndex = exoManager.playerWrapper.mediaItemCount - 1
        if (adIndex >= 0) exoManager.playerWrapper.removeMediaItem(adIndex)
        exoManager.seekToLastItem()
    }

    /**
     * Only one loop runs at a time. It sends onAdStarted with the skip offset (0 when absent),
     * then reports progress every 100 ms for a custom ad, or every STREAM_AD_PROGRESS_INTERVAL_MS
     * for an ad in playlist, until it is cancelled.
     */
    private fun startAdLoop() {
        if (adLoopJob?.isActive == true) return
        val skipOffsetMs = parseTimeOffsetMs(vastAd?.skipOffset)
        adLoopJob = coroutineScope.launch {
            listener?.onAdStarted(skipOffsetMs ?: 0L)
            val intervalMs = if (isCustomAd()) 100L else STREAM_AD_PROGRESS_INTERVAL_MS
            while (isActive) {
                reportProgress(skipOffsetMs)
                delay(intervalMs.milliseconds)
            }
        }
    }

    /**
     * Also cancels the first-frame timeout, so every path that stops the loop drops the timeout
     * too.
     */
    private fun cancelAdLoop() {
        cancelFirstFrameTimeout()
        adLoopJob?.cancel()
        adLoopJob = null
    }

    /**
     * Skipped for a custom ad whose media is not the one on the player.
     */
    private fun reportProgress(skipOffsetMs: Long?) {
        if (isCustomAd() && !isSameAd(exoManager.exoPlayer)) return

        val durationMs = exoManager.duration
        val currentMs = exoManager.currentPosition
        val skipOffset = skipOffsetMs ?: 0L

        // IAB quartiles
        if (durationMs > 0) {
            // At 15000 ms of a 30000 ms ad, the fraction is 0.5, so the first quartile and
            // midpoint fire (each once) but the third quartile does not.
            val fraction = currentMs.toFloat() / durationMs
            if (fraction >= 0.25f) fireTrackingEvent(TrackingEventsName.FIRST_QUARTILE)
            if (fraction >= 0.50f) fireTrackingEvent(TrackingEventsName.MIDPOINT)
            if (fraction >= 0.75f) fireTrackingEvent(TrackingEventsName.THIRD_QUARTILE)
        }
        // VAST custom progress trackers
        vastAd?.progressTracking?.forEach { progressTracking ->
            if (currentMs >= progressTracking.offsetMs && firedProgressEvents.add(progressTracking)) {
                listener?.onError(progressTracking.url)
            }
        }
        // Without a skip offset the offset counts as 0, so the skippable flag is true from the
        // start.
        listener?.onProgressUpdate(
            currentMs, durationMs, skipOffset, currentMs >= skipOffset
        )

        if (skipOffsetMs != null) {
            val remainingMs = skipOffsetMs - currentMs
            // With skip offset 5000 and position 1800, 3200 ms remain and the countdown shows 4.
            // From the offset on, a zero countdown and onPlayingChanged(true) are sent instead.
            // Without an offset, no countdown is sent and skipping is allowed at once.
            if (remainingMs <= 0L) listener?.run { onSkipCountdown(0L); onPlayingChanged(true) }
            else listener?.onSkipCountdown(remainingMs)
        }
    }

    private companion object {
        const val STREAM_AD_PROGRESS_INTERVAL_MS = 1000L
    }
}
