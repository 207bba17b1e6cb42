package app.watchtime

import androidx.lifecycle.d0_2
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.ExoPlayer

import com.jalvatec.kmp.analytics.nsm.NSMManager
import com.jalvatec.kmp.analytics.realwatch.coroutine.FixRateRepeaterLiveData
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker

import player.PlayerData

import r3.a0_2
import r3.e0_2
import r3.h0_2
import r3.r_2
import r3.t_2
import r3.u_2
import r3.w_2
import r3.x_2

import t3.b_2

class PlayerListener(
    private val analytics: AnalyticsTracker,
    nsm: NSMManager
) : x_2.c_2 {

    private var player: ExoPlayer?=null

    /**
     * Only watched time, speed and width vary. The remaining fields are always zero.
     */
    fun toPlaybackState(): PlayerData {
        // The live data's current value, or null while none has been set
        val watchedTime = state.watchTimeLiveData.e
        return PlayerData(
            (if (watchedTime === d0_2.k) null else watchedTime) as Long?,
            playbackSpeed,
            videoWidth,
            0,
            0,
            0L,
            0L,
        )
    }

    private var mediaId:String?=null
    private var videoWidth = 0
    val repeater=FixRateRepeaterLiveData<Long?>(1000)
    private val state = WatchTimeState()
    private var playbackSpeed: Float = 1f

    /**
     * Rebinds this listener to castPlayer. Watched time survives re-attaching the same non-null
     * videoId. A null or different id resets all counters and flags.
     */
    fun attach(castPlayer: ExoPlayer,videoId:String?,videoLength:Int?){
        val p=player
        p?.h(this)

        val previousRepeater = state.repeater
        val liveData = state.watchTimeLiveData
        val isStarted = state.isStarted
        previousRepeater?.stopCallback = null
        isStarted.set(false)

        val repeater = repeater
        repeater.pause()
        playbackSpeed = 1f
        videoWidth = 0
        this.player=castPlayer
        // A null id always counts as new media.
        val isMediaChanged = videoId == null || videoId != this.mediaId
        this.mediaId=videoId
        repeater.valueProvider= castPlayer::P

        if (isMediaChanged) {
            state.lastTimestamp = null
            state.watchedTime = 0
            state.pausedTime = 0
            state.lastUpdateTime = 0
            state.isPlaybackEnded.set(false)
            state.isPrepared.set(false)
            isStarted.set(false)
            state.isSeeking.set(false)
            state.repeater?.i(0L)
            liveData.i(0L)
            state.repeater?.stopCallback = null
            isStarted.set(false)
        }

        state.repeater = repeater
        // This is zeroed even for the same media, so time spent between attaches is never counted.
        state.lastUpdateTime = 0
        isStarted.set(false)
        // This drops every watchTimeLiveData observer on each attach, so consumers must subscribe
        // again afterwards.
        liveData.clearObservers()
        repeater.h(state.watchTimeObserver)
        repeater.e(state.watchTimeObserver)
        // g0 runs this just before startRepeating, which moves the baseline so time spent paused,
        // buffering or idle is not counted on the next tick.
        repeater.stopCallback = {
            state.lastUpdateTime = System.currentTimeMillis()
        }
        castPlayer.L(this)
    }

    override fun T(value: Boolean) {
    }

    override fun q(error: PlaybackException?) {
    }

    override fun b0(mediaItem: a0_2?, reason: Int) {
    }

    override fun n(cues: List<*>?) {
    }

    override fun W(player: x_2?, events: x_2.b_2?) {
    }

    override fun O(value: r3.d0_2?) {
    }

    override fun Z(value: t_2?) {
    }

    override fun P()  {}
   override fun a(value: h0_2){
        videoWidth = value.b
    }
    override fun C(index: Int, value: r_2?){}
    override fun D(isPlaying: Boolean) {
    }

    override fun f0(value: w_2) {
        playbackSpeed = value.a
    }

    override fun u(value: Int) {
    }

    override fun B(playbackSuppressionReason: Int) {
    }

    override fun g0(playbackState: Int, playWhenReady: Boolean) {
        val repeater = repeater
        // The repeater runs only when ready and playWhenReady. Every other state pauses it.
        when (playbackState) {
            // idle
            1 -> {
                repeater.pause()
            }
            // buffering
            2 -> repeater.pause()
            // ready
            3 -> {
                if (playWhenReady) {
                    repeater.active = true
                    // This must precede startRepeating so the baseline is reset before any tick
                    // arrives.
                    repeater.stopCallback?.invoke(true)
                    repeater.startRepeating()
                }else{
                    repeater.pause()
                }
            }
            // ended
            4 -> {
                repeater.pause()
            }
        }
    }
    override fun J(reason: Int) {
    }
    override fun d0(reason: Int, oldPosition: x_2.d_2?, newPosition: x_2.d_2?) {
            // 1: the position jumped because of a seek
            if (reason == 1) {
                val repeater = repeater
                // This is null while no player is attached.
                val timestamp = player?.P()
                repeater.j(timestamp)
            }
    }

    override fun Q(tracks: e0_2) {
        val timestamp = player?.P()
        repeater.j(timestamp)
    }

    override fun j(cueGroup: b_2?) {
    }

    override fun N(skipSilenceEnabled: Boolean) {
    }

    override fun X(volume: Float) {
    }

    override fun c0(value: Int) {
    }

    override fun L(commands: x_2.a_2?) {
    }

    override fun R(width: Int, height: Int) {
    }

    override fun V(value: Int, enabled: Boolean) {
    }

    override fun h0(error: PlaybackException?) {
    }

    override fun i0(value: Boolean) {
    }

    override fun l(value: Boolean) {
    }

    override fun s(value: u_2?) {
    }
}
