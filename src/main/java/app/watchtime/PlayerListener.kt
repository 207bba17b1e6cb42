/*
 * Measures how long a video is actually watched, in wall-clock milliseconds, alongside the current
 * speed and video width. attach binds a player and registers this listener on it. It also routes
 * the repeater's position samples into the shared WatchTimeState observer, which accumulates
 * watchedTime. Player callbacks then start or stop the repeater by playback state, and push extra
 * position samples on seeks and track changes. Watched time carries over when the same non-null
 * video id is attached again.
 */
package app.watchtime

import androidx.lifecycle.LiveData
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.exoplayer.ExoPlayer

import com.jalvatec.kmp.analytics.nsm.NSMManager
import co.cytadex.player.realwatch.coroutine.FixRateRepeaterLiveData
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker

import player.PlayerDataListener as PlayerData

class PlayerListener(
    private val analytics: AnalyticsTracker,
    nsm: NSMManager
) : Player.Listener {

    /**
     * Last attached player, null before the first attach; the seek and track callbacks read its
     * position.
     */
    private var player: ExoPlayer?=null

    /**
     * Reads the live data rather than state.watchedTime, so it reports the last published total;
     * the last four fields are always zero.
     */
    fun toPlaybackState(): PlayerData {
        // The live data's current value, or null while none has been set
        val watchedTime = state.watchTimeLiveData.value
        return PlayerData(
            watchedTime,
            playbackSpeed,
            videoWidth,
            0,
            0,
            0L,
            0L,
        )
    }

    /** The watched time counted so far (0 before the first tick), and its live data (its observers end with each attach). */
    val realWatchMillisecond: Long get() = state.watchedTime
    val watchTime: LiveData<Long> get() = state.watchTimeLiveData

    private var mediaId:String?=null
    private var videoWidth = 0
    val repeater=FixRateRepeaterLiveData<Long?>(1000)
    private val state = WatchTimeState()
    private var playbackSpeed: Float = 1f

    fun attach(castPlayer: ExoPlayer,videoId:String?,videoLength:Int?){
        player?.removeListener(this)

        val previousRepeater = state.repeater
        val liveData = state.watchTimeLiveData
        val isStarted = state.isStarted
        previousRepeater?.activeListener = null
        isStarted.set(false)

        repeater.stop()
        playbackSpeed = 1f
        videoWidth = 0
        this.player=castPlayer
        // A null id always counts as a change: attaching "a" then "a" keeps the total, while "a"
        // then "b", or null at any time, restarts it from 0.
        val isMediaChanged = videoId == null || videoId != this.mediaId
        this.mediaId=videoId
        repeater.valueProvider= castPlayer::getCurrentPosition

        // Clearing lastTimestamp makes the next sample a fresh baseline, so the jump from the old
        // video's position is never counted as movement.
        if (isMediaChanged) {
            state.lastTimestamp = null
            state.watchedTime = 0
            state.pausedTime = 0
            state.lastUpdateTime = 0
            state.isPlaybackEnded.set(false)
            state.isPrepared.set(false)
            isStarted.set(false)
            state.isSeeking.set(false)
            state.repeater?.postValue(0L)
            liveData.postValue(0L)
            state.repeater?.activeListener = null
            isStarted.set(false)
        }

        state.repeater = repeater
        // Zeroed on every attach so watchTimeObserver takes a fresh time baseline at the next
        // counted sample instead of one from before the switch.
        state.lastUpdateTime = 0
        isStarted.set(false)
        liveData.clearObservers()
        // Removing before re-adding keeps the one shared observer registered once, however often
        // attach runs.
        repeater.removeObserver(state.watchTimeObserver)
        repeater.observeForever(state.watchTimeObserver)
        // onPlayerStateChanged runs this just before startTask, which moves the baseline so time
        // spent paused, buffering or idle is not counted on the next tick.
        repeater.activeListener = {
            state.lastUpdateTime = System.currentTimeMillis()
        }
        castPlayer.addListener(this)
    }

    override fun onIsLoadingChanged(value: Boolean) {
    }

    override fun onPlayerError(error: PlaybackException) {
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    }

    override fun onCues(cues: List<androidx.media3.common.text.Cue>) {
    }

    override fun onEvents(player: Player, events: Player.Events) {
    }

    override fun onMediaMetadataChanged(value: MediaMetadata) {
    }

    override fun onAudioAttributesChanged(value: AudioAttributes) {
    }

    override fun onRenderedFirstFrame()  {}
   override fun onVideoSizeChanged(value: VideoSize){
        videoWidth = value.width
    }
    override fun onTimelineChanged(value: Timeline, index: Int){}
    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    /**
     * Only stored for toPlaybackState; watchedTime is wall-clock, so at speed 2 a second that
     * moves the position 2000 ms still adds about 1000.
     */
    override fun onPlaybackParametersChanged(value: PlaybackParameters) {
        playbackSpeed = value.speed
    }

    override fun onPlaybackStateChanged(value: Int) {
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    }

    /**
     * Only READY with playWhenReady starts the repeater and marks it active, which
     * watchTimeObserver requires before counting; idle, buffering, ready-but-paused and ended all
     * stop it.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_IDLE -> {
                repeater.stop()
            }
            Player.STATE_BUFFERING -> repeater.stop()
            Player.STATE_READY -> {
                if (playWhenReady) {
                    repeater.active = true
                    // This must precede startTask so the baseline is reset before any tick
                    // arrives.
                    repeater.activeListener?.invoke(true)
                    repeater.startTask()
                }else{
                    repeater.stop()
                }
            }
            Player.STATE_ENDED -> {
                repeater.stop()
            }
        }
    }
    override fun onRepeatModeChanged(reason: Int) {
    }
    /**
     * A seek writes the new position as the repeater's value, so while active only the wall time
     * since the previous sample is counted: a jump from 2000 to 60000, 300 ms after the last tick,
     * adds 300, not 58000.
     */
    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
            if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                val timestamp = player?.currentPosition
                repeater.value = timestamp
            }
    }

    /**
     * With no player the sample is null and the observer republishes the total unchanged; with an
     * unmoved position nothing is added, though lastUpdateTime still advances.
     */
    override fun onTracksChanged(tracks: Tracks) {
        val timestamp = player?.currentPosition
        repeater.value = timestamp
    }

    override fun onCues(cueGroup: CueGroup) {
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
    }

    override fun onVolumeChanged(volume: Float) {
    }

    override fun onAudioSessionIdChanged(value: Int) {
    }

    override fun onAvailableCommandsChanged(commands: Player.Commands) {
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
    }

    override fun onDeviceVolumeChanged(value: Int, enabled: Boolean) {
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    override fun onLoadingChanged(value: Boolean) {
    }

    override fun onShuffleModeEnabledChanged(value: Boolean) {
    }

    override fun onDeviceInfoChanged(value: DeviceInfo) {
    }
}
