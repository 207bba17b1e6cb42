package androidx.compose.runtime

import kotlin.coroutines.CoroutineContext

/**
 * Reads and writes of value go straight to the wrapped state; only the coroutine context is added.
 */
class y1_2<T>(
    @JvmField val a: MutableState<T>,
    @JvmField val b: CoroutineContext
) : x1_2<T>, MutableState<T> {

    override val coroutineContext: CoroutineContext
        get() = b

    override var value: T
        get() = a.value
        set(value) {
            a.value = value
        }
}
