package app.result2

import kotlin.coroutines.Continuation

/**
 * A coroutine that is started with a receiver value and a continuation for its result.
 */
abstract class RestrictedCoroutine<T, out R> {
    /**
     * Starts this coroutine with the given [receiver] and [completion] continuation for
     * the result.
     */
    abstract fun startCoroutine(receiver: T, completion: Continuation<R>)
}
