/*
 * Adapts a plain listener function to a lifecycle Observer and passes each changed value straight
 * to the listener. Equality and hash code come from the listener, so two wrappers around the same
 * function compare equal.
 */
package co.cytadex.television.presentation.fragments.episode

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FavoriteStateObserver(
    @JvmField val listener: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        listener.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Only another Observer that is also a FunctionAdapter can match, and only when its
        // delegate equals this listener.
        if (other is Observer<*> && other is FunctionAdapter) {
            val functionDelegate = other.getFunctionDelegate()
            return listener.equals(functionDelegate)
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> {
        return listener
    }

    override fun hashCode(): Int {
        return listener.hashCode()
    }
}
