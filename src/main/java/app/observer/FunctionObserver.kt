package app.observer

import androidx.compose.foundation.text.contextmenu.internal.k0_2
import androidx.lifecycle.h0_2
import app.result2.SuspendReceiver
import kotlin.jvm.internal.f_2

/**
 * Equal when the other object exposes the same function as its delegate; hashCode hashes that
 * function, so the two agree.
 */
class FunctionObserver(val function: k0_2) :
    h0_2<Any?>,
    f_2 {
    override fun a(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean =
        when {
            other !is h0_2<*> -> false

            other !is f_2 -> false

            function != other.functionDelegate -> false

            else -> true
        }

    override val functionDelegate: SuspendReceiver<*>
        get() = this.function

    override fun hashCode() = function.hashCode()
}
