/*
 * Refreshes the progress repository when the feed scrolls. Only I/O errors are swallowed.
 */
package co.cytadex.shorts.presentation

import java.io.IOException

internal suspend fun ShortsViewModel.onFeedScrollChanged() {
    try {
        progressRepository.refresh()
    } catch (ioException: IOException) {
        // I/O failures are ignored.
    }
}
