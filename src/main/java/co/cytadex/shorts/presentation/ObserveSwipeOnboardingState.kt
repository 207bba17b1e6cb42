/*
 * Collects the progress repository's loading flag into a SwipeOnboardingCollector. Cancellation
 * and I/O errors are rethrown to the caller, while any other error is logged and ends collection.
 */
package co.cytadex.shorts.presentation

import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.catch

internal suspend fun ShortsViewModel.observeSwipeOnboardingState() {
    progressRepository.isLoading()
        .catch { throwable ->
            if (throwable is CancellationException || throwable is IOException) {
                throw throwable
            }
            logger.e("ShortsVM") { "Error collecting swipe onboarding state: ${throwable.message}" }
        }
        .collect(SwipeOnboardingCollector(this))
}
