/*
 * Suspends callers of waitForFirstLayout until s() runs for the first time. That call sets
 * isLaidOut and resumes every stored waiter, so later callers return at once without suspending.
 */
package androidx.compose.foundation.lazy.layout

import androidx.compose.ui.layout.p0_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/** Lets callers suspend until the first layout pass has happened. */
class AwaitFirstLayoutModifier : p0_2 {

    /**
     * Starts false and only becomes true in s(). It is never reset, so the waiting phase happens
     * once per instance.
     */
    var isLaidOut = false

    val continuations = ArrayList<Continuation<Unit>>()

    suspend fun waitForFirstLayout() {
        if (!isLaidOut) {
            var continuation: CancellableContinuation<Unit>? = null
            try {
                suspendCancellableCoroutine<Unit> {
                    continuation = it
                    continuations.add(it)
                }
            } finally {
                // Runs after both resumption and cancellation, so a cancelled waiter leaves the
                // list and s() never resumes it.
                continuations.remove(continuation)
            }
        }
    }

    override fun s() {
        // The flag makes the resume-and-clear step run once; any later call does nothing.
        if (!isLaidOut) {
            isLaidOut = true
            val continuations = this.continuations
            val size = continuations.size
            for (i in 0 until size) {
                continuations[i].resume(Unit)
            }
            continuations.clear()
        }
    }
}
