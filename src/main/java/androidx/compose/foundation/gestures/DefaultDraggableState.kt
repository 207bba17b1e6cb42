package androidx.compose.foundation.gestures

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.a1_2
import kotlinx.coroutines.coroutineScope

class DefaultDraggableState(@JvmField val a: v_2) : x_2 {

    @JvmField
    val b: h = h(this)

    @JvmField
    val c: a1_2 = a1_2()

    /**
     * Runs [block] on the drag scope [b] under the mutex [c] with user-input priority.
     */
    override suspend fun drag(block: suspend h.() -> Unit) {
        val priority = MutatePriority.UserInput
        // This returns only after [block] finishes, and cancelling the caller cancels the block.
        coroutineScope {
            c.mutateWith(b, priority, block)
        }
    }
}
