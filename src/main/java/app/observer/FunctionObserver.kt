/*
 * Wraps a lambda as a LiveData Observer and exposes that lambda through FunctionAdapter, so
 * equality and hashing follow the wrapped function.
 */
package app.observer

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val function: (Any?) -> Unit) :
    Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Accepts any Observer that is also a FunctionAdapter with an equal delegate, not only another
     * FunctionObserver.
     */
    override fun equals(other: Any?): Boolean =
        when {
            other !is Observer<*> -> false

            other !is FunctionAdapter -> false

            function != other.getFunctionDelegate() -> false

            else -> true
        }

    override fun getFunctionDelegate(): Function<*> = this.function

    override fun hashCode() = function.hashCode()
}
