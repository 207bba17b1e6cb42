/*
 * Tracks real watch time for a bound ExoPlayer and runs caller tasks at watch milestones, keeping
 * progress in a shared RealWatchListenerHelper. initialize binds a player, resets helper progress
 * only when the content id changes, and attaches the helper's repeaterObserver to a single
 * FixRateRepeaterLiveData. The playback-state callback then starts or pauses that repeater, and
 * the seek and tracks callbacks resync it. doOnStartToPlay, sendContentWatch30SecEvent and
 * doEvery1Minute each observe helper.realWatchLiveData for an owner and gate their task on helper
 * flags or marks.
 */
package com.jalvatec.kmp.analytics.realwatch

import P0.C_2
import X0.G_2
import X0.H_2
import X0.K_2
import X0.t_2
import X0.v_2
import X0.w_2
import X0.z_2
import androidx.lifecycle.y_2
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayer
import com.jalvatec.kmp.analytics.nsm.NSMManager
import com.jalvatec.kmp.analytics.realwatch.coroutine.FixRateRepeaterLiveData
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import playback.PlaybackInfo

@Suppress("OVERRIDE_DEPRECATION", "DEPRECATION")
class RealWatchPlayerListener(
    private val analyticsTracker: AnalyticsTracker,
    manager:  NSMManager,
) : z_2.c_2 {
    private var player: ExoPlayer? = null
    private var contentId: String? = null
    private var videoWidth: Int = 0
    /**
     * Created once with 1 * 1_000L and reused by every initialize call, which only swaps its
     * positionProvider and re-attaches the helper observer.
     */
    private val repeater = FixRateRepeaterLiveData<Long?>(1 * 1_000L)
    private val helper: RealWatchListenerHelper = RealWatchListenerHelper()
    private var playbackSpeed: Float = 1f
    // x. Helper Methods
    /**
     * Configures and registers all listeners for the given player.
     *
     * @param player The current player instance.
     * @param contentId The ID of the content being played.
     */
    fun initialize(
        player: ExoPlayer,
        contentId: String?,
        mediaIndex: Int?,
    ) {
        //unregister old listeners
        this.player?.V(this)
        // Detaches the previous run before rebinding: the old running-change hook is dropped, the
        // helper is marked inactive and the repeater paused, so it does not keep running across
        // the switch.
        helper.repeaterLiveData?.onRunningChange = null
        helper.isActive.set(false)
        repeater.pause()
        // Reset player speed logic
        playbackSpeed = 1f
        // Stays 0 until the video-size callback reports a width.
        videoWidth = 0

        // Saving objects
        this.player = player
        // Reset the watch state only when a different content is played.
        val check =
            if (contentId != null) {
                // The same non-null id twice, e.g. "ep1" then "ep1", keeps accumulated time and
                // milestone flags.
                contentId != this.contentId
            } else {
                // A null id always counts as new content, so every null initialize resets
                // progress.
                true
            }
        this.contentId = contentId
        // Captures the new player and returns 0L when both g() and X() are true on it, otherwise
        // J().
        repeater.positionProvider = { if (player.g() && player.X()) 0L else player.J() }
        if (check) {
            this@RealWatchPlayerListener.helper.previousValue = null
            // Reset watch time progression state
            this@RealWatchPlayerListener.helper.accumulatedTime = 0
            this@RealWatchPlayerListener.helper.lastMinuteMark = 0
            this@RealWatchPlayerListener.helper.lastUpdateTime = 0

            // Reset flags
            this@RealWatchPlayerListener.helper.hasReachedRealWatchDuration.set(false)
            this@RealWatchPlayerListener.helper.isCompleted.set(false)
            this@RealWatchPlayerListener.helper.isActive.set(false)
            this@RealWatchPlayerListener.helper.hasStartedToPlay.set(false)

            // Clear previous values
            this@RealWatchPlayerListener.helper.repeaterLiveData?.i(0L)
            this@RealWatchPlayerListener.helper.realWatchLiveData.i(0L)
            this@RealWatchPlayerListener.helper.repeaterLiveData?.onRunningChange = null
            this@RealWatchPlayerListener.helper.isActive.set(false)
        }


        helper.repeaterLiveData = repeater
        // Reset on every call, unlike the fields in the new-content branch above.
        helper.lastUpdateTime = 0
        helper.isActive.set(false)
        helper.realWatchLiveData.k()
        val repeaterObserver = helper.repeaterObserver
        // The same helper observer is passed to h and then e on every call.
        repeater.h(repeaterObserver)
        repeater.e(repeaterObserver)
        // Remember when the repeater starts running
        repeater.onRunningChange = {
            helper.lastUpdateTime = System.currentTimeMillis()
        }
        // Register listeners
        player.n(this)
    }

    fun doOnStartToPlay(owner: C_2, task: () -> Unit) {
        val callback: (Long) -> Unit =
            { realWatchTime: Long ->
                // Check if it has actually started playing
                val check = realWatchTime > 0 && !helper.hasStartedToPlay.getAndSet(true)
                if (check) {
                    task()
                }
            }
        helper.realWatchLiveData.d(owner, callback)
    }

    fun sendContentWatch30SecEvent(owner: C_2, task: () -> Unit) {
        val sendEventPlayerCallback = { task() }
        val fireEvent: (Long) -> Unit = { realWatchTime: Long ->
            val check =
                realWatchTime >= 30 * 1_000L &&
                    helper.hasReachedRealWatchDuration.compareAndSet(false, true)
            if (check) {
                sendEventPlayerCallback()
            }
        }
        helper.realWatchLiveData.d(owner, fireEvent)
    }

    fun doEvery1Minute(owner: C_2, task: () -> Unit) {
        val fireEvent: (Long) -> Unit = { realWatchTime: Long ->
            val deltaTime = realWatchTime - helper.lastMinuteMark
            val check =
                deltaTime >= 1 * 1_000L * 60
            if (check) {
                // The mark moves to the observed value, not a rounded minute: from mark 0, a value
                // of 61_000 fires and sets the mark to 61_000, so the next firing needs 121_000 or
                // more.
                helper.lastMinuteMark = realWatchTime
                task()
            }
        }
        helper.realWatchLiveData.d(owner, fireEvent)
    }

    fun getPlaybackInfo(): PlaybackInfo {
        // Null when e equals y_2.k; any other value is cast to Long?.
        val currentTimeMs = helper.realWatchLiveData.e.takeIf { it != y_2.k } as Long?
        return PlaybackInfo(
            currentTimeMs,
            playbackSpeed,
            videoWidth,
            0,
            0,
            0L,
            0L,
        )
    }
    // x. Override of ExoPlayer Listeners
    override fun b0(
        playbackState: Int,
        playWhenReady: Boolean,
    ) {
        // Keep repeating only while ready and playing
        when (playbackState) {
            // States 1, 2 and 4 pause; states not listed leave the repeater as it is.
            2 -> repeater.pause()
            4 -> repeater.pause()
            1 -> repeater.pause()

            3 ->
                if (playWhenReady) {
                    // Only state 3 with playWhenReady starts repeating; invoking onRunningChange
                    // with true stamps helper.lastUpdateTime via the hook set in initialize.
                    repeater.isRunning = true
                    repeater.onRunningChange?.invoke(true)
                    repeater.startRepeating()
                } else {
                    repeater.pause()
                }
        }
    }

    override fun O(
        reason: Int,
        oldPosition: z_2.d_2,
        newPosition: z_2.d_2
    ) {
        // Only reason 1 resyncs the repeater; other reasons are ignored.
        if (reason == 1) {
            // Sync the repeater with the position after the seek
            val position = player?.J()
            // Null when no player has been bound yet; passed through unchanged.
            repeater.syncPosition(position)
        }
    }

    override fun d0(tracks: H_2) {
        // Sync the repeater with the current position
        val position = player?.J()
        repeater.syncPosition(position)
    }

    override fun S(playbackParameters: X0.y_2) {
        // Stored for getPlaybackInfo; initialize resets it to 1f.
        playbackSpeed = playbackParameters.a
    }

    /**
     * This and the other callbacks below, except a, have empty bodies and change no state.
     */
    override fun A(isLoading: Boolean) {
    }

    override fun F(isPlaying: Boolean) {
    }

    override fun C(
        timeline: X0.C_2?,
        reason: Int
    ) {
    }

    override fun Z(cues: List<*>?) {
    }

    override fun E(
        player: z_2?,
        events: z_2.b_2?
    ) {
    }

    override fun G(e: ExoPlaybackException?) {
    }

    override fun I(mediaMetadata: v_2?) {
    }

    override fun N(e: Boolean) {
    }

    override fun J(events: Int, playWhenReady: Boolean) {
    }

    override fun K(quality: Int) {
    }

    override fun g0(commands: z_2.a_2?) {
    }

    override fun h0(
        width: Int,
        height: Int
    ) {
    }

    override fun Q(error: ExoPlaybackException?) {
    }

    override fun U(reason: Int, mediaItem: t_2?) {
    }

    override fun i(
        metadata: w_2?
    ) {
    }

    override fun m0(exception: Boolean) {
    }

    override fun a(
        videoSize: K_2
    ) {
        // Stored for getPlaybackInfo until the next initialize resets it to 0.
        videoWidth = videoSize.b
    }

    override fun c(timeOffsetMs: Int) {
    }

    override fun p(progressPercentage: Boolean) {
    }

    override fun z(body: Int) {
    }

    override fun Y() {
    }

    override fun V(streamCount: Int) {
    }

    override fun u(cueGroup: Z0.b_2?) {
    }

    override fun i0(parameters: G_2?) {
    }
}
