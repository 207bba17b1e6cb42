/*
 * Lazy-list item content that draws the retry error state with its default modifier and calls the
 * given action on try again; it can skip on recomposition.
 */
package net.jalvatec.features.watchedvideos

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class WatchedVideoItemsRetryItem(private val onClickTryAgain: () -> Unit) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // The body is skipped only when the masked flags equal 16 and the composer is skipping;
        // otherwise it runs with flags 0.
        if ((changed and 0x51) != 16 || !composer.skipping) {
            // ShowFailedScreen is the built RetryErrorState (as in ShowFailedScreenContent); mask 1: the default modifier
            val content: @Composable () -> Unit = { RetryErrorState(onClickTryAgain = onClickTryAgain) }
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit).invoke(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
