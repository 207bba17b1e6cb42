package app.observer

import androidx.lifecycle.Observer as h0_2
import kotlin.jvm.internal.FunctionAdapter as f_2

/**
 * Equal when the other object exposes the same function as its delegate; hashCode hashes that
 * function, so the two agree.
 */
class FunctionObserver(val function: (Any?) -> Unit) :
    h0_2<Any?>,
    f_2 {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean =
        when {
            other !is h0_2<*> -> false

            other !is f_2 -> false

            function != other.getFunctionDelegate() -> false

            else -> true
        }

    override fun getFunctionDelegate(): Function<*> = this.function

    override fun hashCode() = function.hashCode()
}
