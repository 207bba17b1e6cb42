/*
 * Supplies the argument bundle for a state registry, with kind choosing how owner is read. Kind 0
 * casts it to a ComponentHolder, sends ON_STOP to its lifecycle registry and returns a new empty
 * Bundle. Any other kind casts it to a NavHostFragment and saves its graph id. An owner of the
 * wrong type makes the cast throw a ClassCastException.
 */
package ui.base

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import bundle.BundleBuilder
import state.StateRegistry

/**
 * Supplies the state bundle of the owner selected by [kind].
 */
class ArgumentsProvider(
    val owner: Any?,
    val kind: Int,
) : StateRegistry.ArgumentsSupplier {
    override fun createArguments(): Bundle {
        when (kind) {
            0 -> {
                val holder = owner as ComponentHolder
                val flag = ComponentHolder.INIT_FLAG
                do {
                    val queue = holder.currentTaskQueue()
                    val state = Lifecycle.State.DESTROYED
                } while (ComponentHolder.markStopped(queue))
                holder.lifecycleRegistry.f(Lifecycle.Event.ON_STOP)
                return Bundle()
            }
            else -> {
                val graphId = (owner as NavHostFragment).B0
                // For a graph id of 0 nothing is saved, and the shared Bundle.EMPTY is returned
                // instead of a new bundle.
                return if (graphId != 0) {
                    BundleBuilder.bundleOf("android-support-nav:fragment:graphId" to graphId)
                } else {
                    Bundle.EMPTY
                }
            }
        }
    }
}
