package androidx.compose.runtime

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Reads and writes of value go straight to the wrapped state; only the coroutine context is added.
 */
class y1_2<T>(
    @JvmField val a: MutableState<T>,
    @JvmField val b: CoroutineContext
) : ProduceStateScope<T>, MutableState<T> {

    override val coroutineContext: CoroutineContext
        get() = b

    override var value: T
        get() = a.value
        set(value) {
            a.value = value
        }

    override fun component1(): T = a.component1()

    override fun component2(): (T) -> Unit = a.component2()

    override suspend fun awaitDispose(onDispose: () -> Unit): Nothing {
        try {
            suspendCancellableCoroutine<Nothing> { }
        } finally {
            onDispose()
        }
    }
}
