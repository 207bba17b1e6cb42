/*
 * Keeps a repeating coroutine job alive only while the playing item is live, the ExoManager
 * reports no active playback, and the saved ad index was non-zero when the tracker was built. A
 * player listener is registered at construction and drives the flow. `isLive` and `lastIsPlaying`
 * are written by its overrides and read back when the item changes, so tracking is decided again
 * without waiting for a new play event. For items that are neither LIVE nor LIVE_EVENT, the same
 * override also starts ads and calls into the player wrapper.
 */
package co.cytadex.player.ads

import androidx.media3.common.PlaybackException
import co.cytadex.player.controller.television.FloatMediaType
import co.cytadex.player.playback.ExoManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import player.getTelevisionMediaType
import r3.a0_2
import r3.d0_2
import r3.e0_2
import r3.h0_2
import r3.r_2
import r3.t_2
import r3.u_2
import r3.w_2
import r3.x_2
import app.serializer.DataCodec
import t3.b_2

class WatchTimeTracker(
    private val exoManager: ExoManager,
    private val watchTimeReporter: DataCodec,
) {
    /**
     * Read once at construction, so a later change to `savedAdIndex` never changes `isAtStart`.
     */
    private val startState = exoManager.savedAdIndex
    private val isAtStart = startState == 0
    /**
     * True only for LIVE, so LIVE_EVENT items never start tracking, though they also skip the ads
     * branch in C.
     */
    private var isLive = false
    /**
     * Remembered so that C can re-run the i0 decision with the last known value.
     */
    private var lastIsPlaying = false
    /**
     * Null means no loop is running; `startTracking` and `stopTracking` both depend on that.
     */
    private var watchJob: Job? = null

    private val playerListener =
        object : x_2.c_2 {
            override fun J(state: Int) {
                // 4 is the ended playback state
                if (state == 4) {
                    stopTracking()
                }
            }

            override fun i0(isPlaying: Boolean) {
                lastIsPlaying = isPlaying
                // Example: playing, no active playback, `savedAdIndex` 3 at construction and a
                // LIVE item gives true. With `savedAdIndex` 0 this is false for the tracker's
                // whole life.
                val shouldTrack = isPlaying && !exoManager.hasActivePlayback() && !isAtStart && isLive

                if (shouldTrack) {
                    startTracking()
                } else {
                    stopTracking()
                }
            }

            override fun C(pos: Int, item: r_2?) {
                val type = item?.getTelevisionMediaType()
                // A null item yields a null type, so `isLive` becomes false and the i0 call below
                // stops tracking.
                isLive = type == FloatMediaType.LIVE
                i0(lastIsPlaying)
                // Ads and wrapper calls run only for a known type that is neither LIVE nor
                // LIVE_EVENT.
                if (type != null && type != FloatMediaType.LIVE && type != FloatMediaType.LIVE_EVENT) {
                    exoManager.adsManager?.startAds(exoManager.playerWrapper, type)
                    exoManager.playerWrapper?.let { wrapper ->
                        val currentIndex = wrapper.a.j0()
                        // An index of -1 is skipped, and so is a null result from g0.
                        if (currentIndex != -1) {
                            wrapper.a.g0(currentIndex)?.let {
                                wrapper.h0(currentIndex)
                                wrapper.f0(currentIndex, it)
                            }
                        }
                    }
                    // Same handling as above, using the index from i0 instead of j0.
                    exoManager.playerWrapper?.let { wrapper ->
                        val nextIndex = wrapper.a.i0()
                        if (nextIndex != -1) {
                            wrapper.a.g0(nextIndex)?.let {
                                wrapper.h0(nextIndex)
                                wrapper.f0(nextIndex, it)
                            }
                        }
                    }
                }
            }

            // The remaining overrides are empty, so those events have no effect here.
            override fun W(
                player: x_2,
                events: x_2.b_2,
            ) {}

            override fun P() {}

            override fun D(hasNext: Boolean) {}

            override fun g0(
                mediaItemIndex: Int,
                playWhenReady: Boolean,
            ) {}

            override fun N(isPlaying: Boolean) {}

            override fun L(value: x_2.a_2) {}

            override fun d0(
                index: Int,
                oldPosition: x_2.d_2,
                newPosition: x_2.d_2,
            ) {}

            override fun T(shuffleModeEnabled: Boolean) {}

            override fun X(volume: Float) {}

            override fun q(t: PlaybackException?) {}

            override fun c0(reason: Int) {}

            override fun Q(value: e0_2) {}

            override fun h0(t: PlaybackException) {}

            override fun a(value: h0_2) {}

            override fun b0(
                value: a0_2,
                reason: Int,
            ) {}

            override fun l(enabled: Boolean) {}

            override fun B(state: Int) {}

            override fun u(state: Int) {}

            override fun R(
                state: Int,
                position: Int,
            ) {}

            override fun V(
                state: Int,
                loading: Boolean,
            ) {}

            override fun Z(value: t_2) {}

            override fun s(value: u_2) {}

            override fun j(value: b_2) {}

            override fun f0(value: w_2) {}

            override fun O(value: d0_2) {}
        }

    init {
        // Registered as soon as the tracker exists, so events reach the listener from construction
        // on.
        exoManager.addPlayerListener(playerListener)
    }

    private fun startTracking() {
        // The guard keeps repeated start calls from launching a second loop.
        if (watchJob == null) {
            // The loop runs on the main dispatcher and waits 30000 ms per pass until cancelled.
            val scope = CoroutineScope(Dispatchers.Main)
            watchJob =
                scope.launch {
                    while (true) {
                        delay(30000)
                    }
                }
        }
    }

    /**
     * Safe to call when no job exists. Clearing the field lets the next `startTracking` launch a
     * fresh job.
     */
    fun stopTracking() {
        watchJob?.cancel()
        watchJob = null
    }
}
