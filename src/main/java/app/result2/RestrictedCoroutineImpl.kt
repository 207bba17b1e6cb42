package app.result2

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * An implementation of [RestrictedCoroutine] that stores the receiver, the pending
 * continuation and the last result.
 */
internal class RestrictedCoroutineImpl<T, R> :
    RestrictedCoroutine<T, R>(),
    Continuation<R> {

    /**
     * Stored but never invoked by startCoroutine or resumeWith in this class.
     */
    var block: ((RestrictedCoroutine<*, *>, Any?, Continuation<Any?>) -> Any?)? = null

    var receiver: T? = null
    var completion: Continuation<Any?>? = null

    /**
     * Result of the coroutine.
     */
    var result: Any? = null

    /**
     * R is erased at runtime, so this cast only retypes the reference.
     */
    @Suppress("UNCHECKED_CAST")
    override fun startCoroutine(receiver: T, completion: Continuation<R>) {
        this.completion = completion as Continuation<Any?>
        this.receiver = receiver
    }

    /**
     * Empty context: resumptions carry no dispatcher or job.
     */
    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<R>) {
        // Completion is cleared first, and result then holds the whole Result wrapper, not its
        // value.
        this.completion = null
        this.result = result
    }
}
