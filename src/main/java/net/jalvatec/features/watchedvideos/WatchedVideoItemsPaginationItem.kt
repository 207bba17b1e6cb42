/*
 * Lazy-list item content that shows the pagination error row wired to the retry callback, or skips
 * its group when nothing requires it to run.
 */
package net.jalvatec.features.watchedvideos

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import net.jalvatec.commons.designsystem.component.pagination.ShowPaginationError

internal class WatchedVideoItemsPaginationItem(private val onClickTryAgain: () -> Unit) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // For example, changed 16 while the composer is skipping leads to a skip; changed 17 gives
        // 17 and 0x51 = 17, so the row is drawn.
        if ((changed and 0x51) != 16 || !composer.skipping) {
            // mask 2: the default modifier
            val content: @Composable () -> Unit = { ShowPaginationError(onClickTryAgain) }
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit).invoke(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
