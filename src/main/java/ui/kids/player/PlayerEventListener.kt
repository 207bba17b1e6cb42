package ui.kids.player

import android.os.Handler
import android.os.Looper
import androidx.media3.common.PlaybackException
import net.jalvatec.features.kid.collection.player.ValbeNixPlayer
import r3.a0_2
import r3.d0_2
import r3.e0_2
import r3.h0_2
import r3.r_2
import r3.t_2
import r3.u_2
import r3.w_2
import r3.x_2

/**
 * Only J, b0 and d0 act. Every other callback is deliberately empty.
 */
class PlayerEventListener(val player: ValbeNixPlayer) : x_2.c_2 {
    override fun V(value: Int, flag: Boolean) {
    }

    override fun i0(flag: Boolean) {
    }

    override fun J(value: Int) {
        // State 3: playback is ready, restart the periodic position updates
        if (value == 3) {
            player.updateTimeBar()
            // Pending work on the old handler is removed before it is replaced, so only one update
            // loop runs. Without this, each ready state would add another loop.
            player.hideControlsRunnable?.let { player.mainHandler?.removeCallbacks(it) }
            player.mainHandler?.removeCallbacksAndMessages(null)
            player.mainHandler = Handler(Looper.getMainLooper())
            // The task posts itself again every 200 ms until its callbacks are removed.
            player.hideControlsRunnable = PositionUpdateTask(player)
            player.mainHandler?.post(player.hideControlsRunnable!!)
        }
    }

    override fun N(flag: Boolean) {
    }

    override fun q(error: PlaybackException) {
    }

    override fun h0(error: PlaybackException) {
    }

    override fun O(info: d0_2) {
    }

    override fun j(cues: t3.b_2) {
    }

    override fun n(list: List<*>) {
    }

    override fun a(info: h0_2) {
    }

    override fun P() {
    }

    override fun u(value: Int) {
    }

    override fun g0(value: Int, flag: Boolean) {
    }

    override fun T(flag: Boolean) {
    }

    override fun Q(info: e0_2) {
    }

    override fun l(flag: Boolean) {
    }

    override fun Z(info: t_2) {
    }

    override fun L(info: x_2.a_2) {
    }

    override fun c0(value: Int) {
    }

    override fun D(flag: Boolean) {
    }

    override fun R(first: Int, second: Int) {
    }

    override fun b0(timeline: a0_2, value: Int) {
        // The time bar is refreshed here as well as by the periodic task.
        player.updateTimeBar()
    }

    override fun X(value: Float) {
    }

    override fun f0(info: w_2) {
    }

    override fun d0(value: Int, previous: x_2.d_2?, current: x_2.d_2?) {
        player.updateTimeBar()
    }

    override fun B(value: Int) {
    }

    override fun s(info: u_2) {
    }

    override fun C(value: Int, item: r_2) {
    }

    override fun W(source: x_2?, events: x_2.b_2) {
    }

}
