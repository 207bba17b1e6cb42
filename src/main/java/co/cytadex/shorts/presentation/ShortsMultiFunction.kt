/*
 * Packs several two-argument functions into one class, choosing the body by branch number. Branch
 * 0 binds real-watch tracking for a short and updates the view model's current-short bookkeeping.
 * Branch 1 reads a list element. The remaining branches render a composable with the given
 * composer. Arguments are cast unchecked, so a wrong type throws ClassCastException.
 */
package co.cytadex.shorts.presentation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.lifecycle.LifecycleOwner
import co.cytadex.shorts.presentation.player.NoOpPlayerListener
import kotlinx.coroutines.flow.z_2
import net.jalvatec.features.home.nologin.FeatureItem
import net.jalvatec.features.home.nologin.FeatureText
import shorts.ads.AdProgressBar
import watchtime.bindToLifecycle

class ShortsMultiFunction(private val receiver: Any, private val branch: Int) : (Any?, Any?) -> Any? {

    constructor(unused: Int, branch: Int, receiver: Any) : this(receiver, branch)

    override fun invoke(p1: Any?, p2: Any?): Any? = when (branch) {
        0 -> {
            val vm = receiver as ShortsViewModel
            val s = p1 as String
            val owner = p2 as LifecycleOwner
            val a1 = NoOpPlayerListener
            val listener = vm.shortsRealWatchPlayerListener
            val player = vm.exoManager.activePlayer()
            // Without an active player nothing is attached, but the current-short bookkeeping
            // below still runs.
            if (player != null) {
                listener.attach(player, s, s.hashCode())
                bindToLifecycle(listener, owner, a1)
            }
            if (s == vm.currentShort?.shortVideoId) {
                // A null watched position counts as 0. With lastReportedPosition at 12000 and a
                // position of 3000 or null, the counter resets to 0.
                val position = listener.tracker.watchedPosition.value

                // Start counting again when playback went back before the last reported position
                if ((position ?: 0L) < vm.lastReportedPosition) {
                    vm.lastReportedPosition = 0L
                }
                vm.currentShortId = s
            }
            Unit
        }

        1 -> {
            val list = receiver as List<*>
            val index = p1 as Int
            // An index outside the list throws IndexOutOfBoundsException.
            list[index]
        }
        2 -> {
            val item = receiver as FeatureItem
            val composer = p1 as Composer
            // p2 is ignored here and in the last branch.
            FeatureText(item, composer, updateChangedFlags(1))

            Unit
        }
        else -> {
            val state = receiver as z_2<*>
            val composer = p1 as Composer
            AdProgressBar(state, composer, updateChangedFlags(1))

            Unit
        }
    }
}
