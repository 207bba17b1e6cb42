/*
 * A function object of small actions picked by an integer id, with an untyped target and argument
 * that each branch casts as needed. Id 0 serves the toolbar provider: it reads the menu data while
 * the snapshot observer records the reads, so a later change calls onDataChanged and invalidates
 * the menu. Other ids forward values to callbacks, open products, compute a progress step, route
 * events, start playback, select an item and restore a saved list scroll position.
 */
package androidx.compose.foundation.text.contextmenu.internal

import android.os.Parcelable
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import binding.KidsHomeBinding
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import com.jalvatec.kmp.product.presentation.EkranViewModel
import common.Event
import events.EventHandler
import app.contextmenu.TextContextMenuData
import net.jalvatec.features.home.liveevent.FloatLiveEventFragment
import net.jalvatec.features.kid.home.KidsSpaceFragment
import net.jalvatec.features.kid.home.fragments.KidsHomePageFragment
import productlink.ProductLink
import progress.ProgressInfo
import selection.SelectedItem

/**
 * Runs the small task chosen by [taskId] with [target] and [argument].
 */
class ContextMenuDispatchTask(
    val taskId: Int,
    val target: Any?,
    val argument: Any?
) : () -> Any? {
    /**
     * Id 0 returns the menu data and id 3 returns an Int; all other ids return Unit.
     */
    override fun invoke(): Any? {
        when (taskId) {
            0 -> {
                val pp = target as AndroidTextContextMenuToolbarProvider
                val dataProvider = argument as TextContextMenuDataProvider
                val onDataChanged = pp.onDataChanged
                lateinit var result: TextContextMenuData
                // The scope differs from the position read's, so data and position changes are
                // tracked and reported separately.
                pp.snapshotObserver.observeReads("dataBuilder", onDataChanged) {
                    result = dataProvider.data()
                }
                return result
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val dismiss = target as (Any?) -> Unit
                val model = argument
                dismiss(model)
                return Unit
            }
            2 -> {
                val getted = target as ProductLink
                val viewModel = argument as EkranViewModel

                // Without a product id, nothing is opened.
                getted.productId?.let {
                    viewModel.openProduct(it)
                }
                return Unit
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val animationValue = target as State<ProgressInfo>
                @Suppress("UNCHECKED_CAST")
                val state = argument as MutableState<Float?>

                // The explicit value is used when set, else the animated fraction. It is clamped
                // to 0..1, scaled by 20 and truncated: 0.47 gives 9, and 1.3 gives 20.
                val range = state.value ?: animationValue.value.fraction
                return (range.coerceIn(0f, 1f) * 20).toInt()
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                (target as (Any?) -> Unit).invoke((argument as SelectedItem).value)
                return Unit
            }
            5 -> {
                (target as EventHandler).handle(argument as Event)
                return Unit
            }
            6 -> {
                val fragment = target as FloatLiveEventFragment
                fragment.playEpisode(argument as Episode)
                return Unit
            }
            7 -> {
                val fragment = target as KidsSpaceFragment
                fragment.viewModel.select(argument as String)
                return Unit
            }
            else -> {
                val fragment = target as KidsHomePageFragment
                val rvState = argument as KidsHomeBinding?

                val adapter = fragment.binding
                // Restores only when the fragment's current binding is the one passed in, so a
                // call for an older binding does nothing. A missing layout manager or saved state
                // also skips it.
                if (adapter === rvState) {
                    adapter!!.recyclerView.layoutManager?.let { layoutManager ->
                        val savedState = fragment.viewModel.scrollStates[fragment.pageName] as Parcelable?
                        if (savedState != null) {
                            layoutManager.onRestoreInstanceState(savedState)
                        }
                    }
                }
                return Unit
            }
        }
    }
}
