/*
 * Packs a target object and an integer code into a Runnable so that one class can carry many
 * different deferred calls. run() casts b to the type that code a implies and makes one call on
 * it. Pairing a code with an object of another type throws ClassCastException only when run()
 * executes, not at construction.
 */
package androidx.activity

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.i0_2
import androidx.media3.exoplayer.source.l_2
import androidx.recyclerview.widget.RecyclerView
import callback.Action
import co.cytadex.television.search.presentation.adapter.program.ProgramOuterViewHolder
import com.google.android.material.carousel.CarouselLayoutManager
import ui.extensions.show2
import io.appmetrica.analytics.coreutils.internal.buffering.DeferredBatchExecutor
import net.jalvatec.presentation.MainActivity
import state.StateController

/**
 * Runs one of several deferred actions on [b]; [a] selects the action.
 */
class e_2(
    @JvmField val b: Any?,
    @JvmField val a: Int
) : Runnable {
    override fun run() {
        // Codes 0 to 7 each have a branch; any other value, negative ones too, treats b as a
        // DeferredBatchExecutor.
        when (a) {
            0 -> (b as ComponentActivity).invalidateOptionsMenu()
            1 -> (b as StateController).setState(2)
            2 -> (b as CarouselLayoutManager).f1()

            3 -> ((b as ProgramOuterViewHolder).binding.recyclerView as RecyclerView).i0(0)

            4 -> {
                val source = b as l_2
                if (!source.Y) {
                    source.r.h(source)
                }
            }
            5 -> (b as Action).invoke()

            6 -> {
                val activity = b as MainActivity
                val coordinator: CoordinatorLayout = activity.binding.coordinatorLayout
                i0_2.c_2.c(coordinator)
            }

            7 -> show2((b as View))

            else -> DeferredBatchExecutor.c((b as DeferredBatchExecutor))
        }
    }
}
