/*
 * Wraps a function listener as a LiveData Observer and forwards each change to it, casting by
 * kind. Through FunctionAdapter, two adapters around the same delegate count as equal, so a fresh
 * wrapper can match one already registered.
 */
package net.jalvatec.features.home.liveevent

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import net.jalvatec.newplayer.presentation.dialog.serial.DalroRia

/**
 * kind 0 wraps a FavoriteStateListener, any other kind a DalroRia.StateCallback. A delegate of
 * the wrong type throws on first use.
 */
class LiveEventObserverAdapter(
    private val kind: Int,
    private val delegate: Function1<*, *>,
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (delegate as FavoriteStateListener).invoke(value)
            else -> (delegate as DalroRia.StateCallback).invoke(value)
        }
    }

    /**
     * Exposes the wrapped function to the equality check below; the same kind-based cast applies
     * as in onChanged.
     */
    override val functionDelegate: Function<*>
        get() =
            when (kind) {
                0 -> delegate as FavoriteStateListener
                else -> delegate as DalroRia.StateCallback
            }

    /**
     * Equality ignores kind and compares the delegate with any Observer that is also a
     * FunctionAdapter.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
            delegate == other.functionDelegate

    /**
     * Hashing on the delegate alone matches equals, so adapters that compare equal share a hash.
     */
    override fun hashCode(): Int = delegate.hashCode()
}
