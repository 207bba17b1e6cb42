/*
 * Sends an ad event URL through shortsRepository.collect, ignoring every failure except coroutine
 * cancellation, which is rethrown.
 */
package co.cytadex.shorts.presentation

import kotlinx.coroutines.CancellationException

internal suspend fun ShortsViewModel.sendAdEvent(eventUrl: String) {
    try {
        shortsRepository.collect(eventUrl)
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        // fire-and-forget
    }
}
