/*
 * Awaits reportWatchProgress on the ShortsViewModel and does nothing else.
 */
package co.cytadex.shorts.presentation

private suspend fun ShortsViewModel.flushActiveWatchBeforeRequest() {
    reportWatchProgress()
}
