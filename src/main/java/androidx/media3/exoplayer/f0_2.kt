/*
 * Runs one of several deferred jobs over two captured values, chosen by `a`; each branch casts `b`
 * and `c` to the types it needs. Branch 0 applies a playback update to the player. It does so only
 * once the pending count reaches zero, matches child timelines to player entries, and works out
 * whether and where a position discontinuity happened before calling T0. The other branches
 * forward to a playlist listener, an audio listener or special-effects operations. They can also
 * run a job and log its failure, or pass an ads media source's stored fields and a listener on to
 * another call.
 */
package androidx.media3.exoplayer

import android.view.View
import androidx.fragment.app.SpecialEffectsController
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.hls.p_2
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import assertions.StateChecks
import common.MediaTimeline
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import java.util.Arrays
import util.PlatformInfo

/**
 * Shared runnable over two captured values [b] and [c]; [a] selects the task that [run] performs.
 */
class f0_2(i: Int, o: Any?, o1: Any?) : Runnable {
    @JvmField
    val a: Int = i

    @JvmField
    val b: Any? = o

    @JvmField
    val c: Any? = o1

    override fun run() {
        when (a) {
            0 -> {
                val player = b as ExoPlayer
                val update = c as o0_2.d_2
                // Subtracts the update's count from the pending total. The rest of the branch runs
                // only when the total reaches zero, so earlier updates only latch discontinuity
                // data. For example, a total of 3 with an update carrying 1 leaves 2, and nothing
                // is applied yet.
                player.H -= update.c
                val pendingOperationAcks = player.H
                val positionDiscontinuity = update.d
                var discontinuity = true
                // The discontinuity is latched in the player, so it survives until the update that
                // brings the pending total to zero. J is cleared only after that update is
                // applied.
                if (positionDiscontinuity) {
                    player.I = update.e
                    player.J = true
                }
                if (pendingOperationAcks == 0) {
                    val timeline = update.b.a
                    // A change from a non-empty to an empty timeline resets k0 to -1 and l0 to 0.
                    if (!player.j0.a.isEmpty() && timeline.isEmpty()) {
                        player.k0 = -1
                        player.l0 = 0L
                    }
                    if (!timeline.isEmpty()) {
                        // `checkState` requires exactly one child timeline per entry in `o`; each
                        // entry then takes the child at its own index.
                        val timelines = Arrays.asList(*(timeline as j1_2).i)
                        StateChecks.checkState(timelines.size == player.o.size)
                        for (index in 0 until timelines.size) {
                            (player.o.get(index) as k0_2.d_2).b = timelines.get(index) as MediaTimeline?
                        }
                    }
                    val seekPending = player.J
                    var discontinuityPositionUs = -9223372036854775807L
                    if (seekPending) {
                        // No discontinuity is reported when the period id and position equal the
                        // player's current ones, so a seek that lands where playback already is
                        // stays silent.
                        if (update.b.b == player.j0.b && update.b.d == player.j0.s) {
                            discontinuity = false
                        }
                        if (discontinuity) {
                            // For a non-empty timeline where `b()` is false, the position is the
                            // period position plus the period's offset in its window. For example,
                            // 2,000,000 us into a period that starts 500,000 us into the window
                            // gives 2,500,000 us. Otherwise the raw position is used.
                            if (!timeline.isEmpty() && !update.b.b.b()) {
                                val playbackInfo = update.b
                                val periodId = playbackInfo.b
                                val positionUs = playbackInfo.d
                                val periodUid = periodId.a
                                val period = player.n
                                timeline.getPeriod(periodUid, period)
                                discontinuityPositionUs = positionUs + period.positionInWindowUs
                            } else {
                                discontinuityPositionUs = update.b.d
                            }
                        }
                    } else {
                        discontinuity = false
                    }
                    player.J = false
                    player.T0(update.b, 1, discontinuity, player.I, discontinuityPositionUs, -1, false)
                }
            }
            1 -> {
                val playlistTracker = b as p_2
                val playlist = c as androidx.media3.exoplayer.hls.j_2
                val listener = playlistTracker.c
                val uri = playlist.m
                listener.`this$0`.b.f(uri)
            }
            2 -> {
                val eventDispatcher = b as androidx.media3.exoplayer.audio.a_2.a_3
                val audioTrackConfig = c as AudioSink.a_2?
                val listener = eventDispatcher.b
                val sdkInt = PlatformInfo.sdkInt
                listener.b(audioTrackConfig)
            }
            3 -> {
                val controller: SpecialEffectsController = b as androidx.fragment.app.c_2
                val operation = c as SpecialEffectsController.Operation
                controller.a(operation)
            }
            4 -> {
                val controller = b as SpecialEffectsController
                val operation: SpecialEffectsController.Operation = c as SpecialEffectsController.b_2
                // The operation is acted on only if the controller still lists it in `b`, so a
                // runnable queued after the operation left that list does nothing.
                if (controller.b.contains(operation)) {
                    val finalState = operation.a
                    val view: View = operation.c.H
                    finalState.b(view, controller.a)
                }
            }
            5 -> {
                val task = b as androidx.compose.ui.platform.m_2
                val options = c as SentryOptions
                // Any Throwable from the job is caught and logged at ERROR through the options'
                // logger, so a failure never propagates out of `run`.
                try {
                    task.run()
                } catch (e: Throwable) {
                    options.getLogger()
                        .c(
                            SentryLevel.ERROR,
                            "Failed to execute task ReplayIntegration.finalize_previous_replay", e
                        )
                }
            }
            else -> {
                val mediaSource = b as AdsMediaSource
                val componentListener = c as AdsMediaSource.c_2?
                mediaSource.m.d(mediaSource, mediaSource.o, mediaSource.p, mediaSource.n, componentListener)
            }
        }
    }
}
