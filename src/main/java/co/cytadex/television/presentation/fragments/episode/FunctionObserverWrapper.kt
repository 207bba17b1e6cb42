/*
 * Adapts a function to a lifecycle Observer that forwards every changed value to it. The kind
 * field picks a branch in each method, and for every method both branches do the same thing.
 * Equality, hash code and the function delegate all come from the wrapped function, so wrappers
 * around one function match whatever their kind.
 */
package co.cytadex.television.presentation.fragments.episode

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverWrapper(
    @JvmField val kind: Int,
    @JvmField val function: (Any?) -> Any?
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                function.invoke(value)
                return
            }
            else -> {
                function.invoke(value)
                return
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        when (kind) {
            0 -> {
                val equals: Boolean
                // Matches only another Observer that is also a FunctionAdapter whose delegate
                // equals this function; kind is not compared.
                if (other is Observer<*> && other is FunctionAdapter) {
                    val functionDelegate = other.getFunctionDelegate()
                    equals = function.equals(functionDelegate)
                } else {
                    equals = false
                }
                return equals
            }
            else -> {
                val equals: Boolean
                if (other is Observer<*> && other is FunctionAdapter) {
                    val functionDelegate = other.getFunctionDelegate()
                    equals = function.equals(functionDelegate)
                } else {
                    equals = false
                }
                return equals
            }
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return when (kind) {
            0 -> function
            else -> function
        }
    }

    override fun hashCode(): Int {
        // Uses the function's hash so that it agrees with equals, which also looks only at the
        // function.
        return when (kind) {
            0 -> function.hashCode()
            else -> function.hashCode()
        }
    }
}
