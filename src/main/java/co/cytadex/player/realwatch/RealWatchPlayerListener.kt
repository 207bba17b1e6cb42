/*
 * Measures actual watch time on an ExoPlayer and drives callbacks and an analytics event from it.
 * initialize must run first for each player or content: it rewires a position-sampling LiveData
 * timer to the player, clears shared helper state when the content id changes and registers this
 * listener. Player state changes start and stop the timer, while seeks and track changes push
 * positions into it. The helper's duration LiveData feeds the three observer methods, whose
 * one-shot flags and minute marker live in that helper.
 */
package co.cytadex.player.realwatch

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import co.cytadex.player.realwatch.coroutine.FixRateRepeaterLiveData
import androidx.media3.common.DeviceInfo
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.common.Metadata
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.common.VideoSize
import kotlin.math.roundToLong

class RealWatchPlayerListener(
    private val analytics: AnalyticsTracker
) : Player.Listener {

    private var exoPlayer: ExoPlayer? = null
    /**
     * Compared in initialize to decide whether the helper's counters and flags must be cleared.
     */
    private var contentId: String? = null

    /**
     * Timer created with 1000 ms; its values come from valueProvider, set in initialize, and from
     * postValue on seeks and track changes.
     */
    private val realWatchTimer = FixRateRepeaterLiveData<Long>(1 * 1000L)

    /**
     * Holds state shared by initialize and the observer methods: accumulated duration, start time,
     * minute marker and one-shot flags.
     */
    private val realWatchHelper = RealWatchListenerHelper()

    /**
     * Converts milliseconds to whole minutes, rounding to nearest: 89,000 ms gives 1, 90,000 ms
     * gives 2, no value gives 0.
     */
    fun getRealWatchMinutes(): Long {
        return ((realWatchHelper.durationLiveData?.value?.toFloat() ?: 0f) / (1000 * 60)).roundToLong()
    }

    fun initialize(player: ExoPlayer, contentId: String?, mediaIndex: Int?) {
        // Detach from the old player and timer first so the previous session's callbacks cannot
        // reach the new one.
        exoPlayer?.removeListener(this)
        realWatchHelper.repeater?.activeListener = null
        realWatchHelper.resetFlag.set(false)
        val timer = realWatchTimer
        timer.stop()
        exoPlayer = player
        // A null id always counts as a change, so it never keeps earlier progress; the same
        // non-null id again keeps the accumulated duration.
        val changedContentId = contentId == null || contentId != this.contentId
        this.contentId = contentId
        timer.valueProvider = { player.currentPosition }
        if (changedContentId) { // reset
            realWatchHelper.lastValue = null
            realWatchHelper.realWatchDuration = 0L
            realWatchHelper.lastMinuteMillis = 0L
            realWatchHelper.realWatchStartMillis = 0L
            realWatchHelper.durationReachedSent.set(false)
            realWatchHelper.minuteFlag.set(false)
            realWatchHelper.resetFlag.set(false)
            realWatchHelper.playStarted.set(false)
            realWatchHelper.repeater?.setValue(0L)
            realWatchHelper.durationLiveData.setValue(0L)
            realWatchHelper.repeater?.activeListener = null
            realWatchHelper.resetFlag.set(false)
        }

        realWatchHelper.repeater = timer
        realWatchHelper.realWatchStartMillis = 0L
        realWatchHelper.resetFlag.set(false)
        realWatchHelper.durationLiveData.reset()

        val observer = realWatchHelper.observer
        timer.removeObserver(observer)
        timer.observeForever(observer)

        // Records wall-clock time whenever the timer reports becoming active; the active flag
        // itself is ignored.
        timer.activeListener = { active ->
            realWatchHelper.realWatchStartMillis = System.currentTimeMillis()
        }

        player.addListener(this)
    }

    /**
     * Pushes the current position into the timer on track changes.
     */
    override fun onTracksChanged(tracks: Tracks) {
        realWatchTimer.postValue(exoPlayer?.currentPosition)
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // Only seeks resample the position; other discontinuity reasons are ignored here.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            realWatchTimer.postValue(exoPlayer?.currentPosition)
        }
    }

    /**
     * The timer runs only while the player is ready and set to play; idle, ended and buffering
     * stop it.
     */
    override fun onPlayerStateChanged(playState: Boolean, playerState: Int) {
        when (playerState) {
            Player.STATE_IDLE, Player.STATE_ENDED, Player.STATE_BUFFERING -> {
                realWatchTimer.stop()
            }
            Player.STATE_READY -> {
                if (playState) {
                    realWatchTimer.active = true
                    // Invoked by hand so the helper's start time is refreshed on every resume.
                    realWatchTimer.activeListener?.invoke(true)
                    realWatchTimer.startTask()
                } else {
                    realWatchTimer.stop()
                }
            }
        }
    }

    /**
     * Logs once per content: durations below 30,000 ms do nothing, the first at or above logs, and
     * compareAndSet blocks later ones until initialize sees a new id. Each call adds another
     * observer.
     */
    fun sendContentWatch30SecEvent(lifecycleOwner: LifecycleOwner) {
        val thresholdInMillis = 30 * 1000L
        realWatchHelper.durationLiveData?.observe(lifecycleOwner, Observer {
            val durationInMillis = it
            if (durationInMillis >= thresholdInMillis) {
                if (realWatchHelper.durationReachedSent.compareAndSet(false, true)) {
                    analytics.logEvent("content_watch_30sec")
                }
            }
        })
    }

    fun doOnStartToPlay(lifecycleOwner: LifecycleOwner, task: () -> Unit) {
        realWatchHelper
            .durationLiveData.observe(lifecycleOwner, Observer { duration ->
                if (duration > 0 && !realWatchHelper.playStarted.getAndSet(true)) {
                    task.invoke()
                }
            })
    }

    /**
     * Fires when duration has grown 60,000 ms past the last mark, then moves the mark there: mark
     * 0 and duration 60,500 fires, the next needs 120,500.
     */
    fun doEvery1Minute(lifecycleOwner: LifecycleOwner, task: () -> Unit) {
        realWatchHelper
            .durationLiveData?.observe(lifecycleOwner, Observer {
                val durationInMillis = it
                if (durationInMillis - realWatchHelper.lastMinuteMillis >= 1 * 1000 * 60L) {
                    realWatchHelper.lastMinuteMillis = durationInMillis
                    task.invoke()
                }
            })
    }

    /**
     * The callbacks from here to the end have empty bodies, so these events do not touch the
     * timer.
     */
    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onPlayerError(error: PlaybackException) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    fun onSeekProcessed() {
    }

    override fun onEvents(player: Player, events: Player.Events) {
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    override fun onCues(cues: CueGroup) {
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }

    override fun onMetadata(metadata: Metadata) {
    }

    override fun onCues(cues: MutableList<Cue>) {
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
    }

    override fun onRenderedFirstFrame() {
    }
}
