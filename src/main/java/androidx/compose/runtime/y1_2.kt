/*
 * Adapts a MutableState into a ProduceStateScope: value reads, writes and destructuring go
 * straight to state, and coroutineContext is the context given at construction.
 */
package androidx.compose.runtime

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

class y1_2<T>(
    @JvmField val state: MutableState<T>,
    @JvmField val context: CoroutineContext
) : ProduceStateScope<T>, MutableState<T> {

    override val coroutineContext: CoroutineContext
        get() = context

    override var value: T
        get() = state.value
        set(value) {
            state.value = value
        }

    override fun component1(): T = state.component1()

    override fun component2(): (T) -> Unit = state.component2()

    override suspend fun awaitDispose(onDispose: () -> Unit): Nothing {
        try {
            // Never resumes, so only cancellation leaves this point, and the finally block then
            // runs onDispose.
            suspendCancellableCoroutine<Nothing> { }
        } finally {
            onDispose()
        }
    }
}
