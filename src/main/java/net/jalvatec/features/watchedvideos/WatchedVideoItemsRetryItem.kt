package net.jalvatec.features.watchedvideos

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

internal class WatchedVideoItemsRetryItem(private val onClickTryAgain: () -> Unit) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Skips only when the flag test passes and the composer allows skipping; otherwise redraws
        // the failure screen.
        if ((changed and 0x51) != 16 || !composer.skipping) {
            ShowFailedScreen(0, 1, composer, null, onClickTryAgain)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
