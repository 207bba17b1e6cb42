/*
 * Builds a timeout message from timeMillis when run and passes a TimeoutCancellationException
 * naming this coroutine to u. U appends the limit to the superclass's description.
 */
package kotlinx.coroutines

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class TimeoutCoroutine<U, T : U>(
    /**
     * The timeout time in milliseconds.
     */
    @JvmField val timeMillis: Long,
    impl: ContinuationImpl
) : ez.t_2<T>(impl, impl.context), Runnable {

    override fun run() {
        val delay = j0_2.d(c) as? k0_2
        val message = if (delay != null) {
            timeMillis.toDuration(DurationUnit.MILLISECONDS)
            // When v returns null, the message falls back to the same default text used when there
            // is no k0_2.
            delay.v() ?: "Timed out waiting for $timeMillis ms"
        } else {
            "Timed out waiting for $timeMillis ms"
        }
        u(TimeoutCancellationException(message, this))
    }

    override fun U(): String =
        StringBuilder().append(super.U()).append("(timeMillis=").append(timeMillis).append(')').toString()
}
