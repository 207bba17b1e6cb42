package net.jalvatec.features.watchedvideos

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import net.jalvatec.commons.designsystem.component.pagination.ShowPaginationError

internal class WatchedVideoItemsPaginationItem(private val onClickTryAgain: () -> Unit) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Same skip test as the retry item; if either condition fails, ShowPaginationError runs
        // again with this retry action.
        if ((changed and 0x51) != 16 || !composer.skipping) {
            ShowPaginationError(0, 2, composer, null, onClickTryAgain)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
