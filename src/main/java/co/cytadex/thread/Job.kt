/*
 * Shared IO and main dispatchers, plus a helper that launches a block on IO in a fresh scope with
 * no parent.
 */
package co.cytadex.thread

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch

val io_dispatcher: CoroutineDispatcher = Dispatchers.IO

val main_dispatcher: MainCoroutineDispatcher = Dispatchers.Main

fun jobSequentialOnIO(block: suspend () -> Unit): Job {
    // Wait before running the block; zero runs it right away.
    val delay = 0L
    // Each call makes its own scope, so only the returned Job can cancel it.
    return CoroutineScope(io_dispatcher).launch {
        if (delay != 0L) {
            kotlinx.coroutines.delay(delay)
        }
        block()
    }
}
