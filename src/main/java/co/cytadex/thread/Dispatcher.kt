/*
 * Pairs the coroutine dispatchers used for background and main-thread work.
 */
package co.cytadex.thread

import kotlinx.coroutines.CoroutineDispatcher

data class Dispatcher(
    val io: CoroutineDispatcher,
    val main: CoroutineDispatcher
)
