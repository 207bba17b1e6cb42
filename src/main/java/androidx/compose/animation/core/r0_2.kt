/*
 * Pairs an atomic slot holding the current a_2 entry, null at first, with a coroutine mutex from
 * SharedMutexFactory. The companion helper hands the mutex, block and Default priority to
 * `MutatorMutex$mutate$2` and returns what kotlinx.coroutines.c0_2.c returns.
 */
package androidx.compose.animation.core

import coroutine.Resumable
import kotlin.jvm.functions.Function1
import java.util.concurrent.atomic.AtomicReference
import mutex.SharedMutexFactory

class r0_2 {
    @JvmField
    val a: AtomicReference<a_2?> = AtomicReference(null)

    @JvmField
    val b: kotlinx.coroutines.sync.a_2 = SharedMutexFactory.create()

    /**
     * Each entry records a MutatePriority together with a kotlinx.coroutines.h1_2 value.
     */
    class a_2(
        @JvmField val a: MutatePriority,
        @JvmField val b: kotlinx.coroutines.h1_2
    )

    companion object {
        // Runs the block under this mutex with the default priority
        @JvmStatic
        fun a(mutex: r0_2, block: Function1<*, *>, continuation: Resumable): Any? {
            val priority = MutatePriority.Default
            return kotlinx.coroutines.c0_2.c(`MutatorMutex$mutate$2`(priority, mutex, block, null), continuation)
        }
    }
}
