package kotlinx.coroutines

import java.util.concurrent.locks.LockSupport

/**
 * Coroutine whose completion wakes the thread that is blocked waiting for it.
 */
class BlockingCoroutine<T>(
    parentContext: kotlin.coroutines.d_2,
    blockedThread: Thread,
    eventLoop: u0_2?
) : kotlinx.coroutines.a_2<T>(parentContext, true, true) {
    val blockedThread = blockedThread
    val eventLoop = eventLoop
    override fun q(state: Any?){
        // unpark if this wait was not on this thread
        val thread = Thread.currentThread()
        if (thread != blockedThread){
            // An unpark before the thread parks is not lost: the permit makes its next park return
            // at once.
            LockSupport.unpark(blockedThread)
        }
    }
}
