/*
 * Renders the sticky header of the downloads list. It reads selection mode, the selected count and
 * the storage status from shared state, and passes DownloadsScreenHeader four cached click
 * callbacks. The select-all callback is a SelectAllAction that fills the selection from the
 * current downloads. The delete callback is a HeaderClickAction over the onDeleteClick state. The
 * other two come from helpers given the tracker and a state holder. DownloadsLazyContent builds it
 * with the shared states in a fixed parameter order.
 */
package net.jalvatec.features.myvideos.download

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.contextmenu.internal.c_2
import androidx.compose.foundation.text.v2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.u1_2
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import net.jalvatec.features.myvideos.download.downloadcomponent.DownloadsScreenHeader
import storage.StorageStatus
import app.download.viewstate.DownloadViewState

/** Sticky header with selection mode */
class DownloadsStickyHeader(
    private val selectedIds: SnapshotStateList<String>,
    private val analyticsTracker: AnalyticsTracker,
    private val downloadsState: State<DownloadViewState>,
    private val selectionEnabledState: MutableState<Boolean>,
    private val uiStateHolder: MutableState<StorageStatus>,
    private val onRetryClick: MutableState<Boolean>,
    private val onResumeClick: MutableState<Boolean>,
    private val onDeleteClick: MutableState<Boolean>,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope, index: Int, composer: Composer, changed: Int
    ) {
        if (composer.o(changed and 1, (changed and 0x81) != 128)) {
            val selectionMode = selectionEnabledState.value
            val selectedCount = selectedIds.size
            val uiState = uiStateHolder.value
            val tracker = analyticsTracker
            val trackerChanged = composer.x(tracker)
            var retryAction = composer.v()
            if (trackerChanged || retryAction == Composer.Empty) {
                // The retry callback captures the tracker and onRetryClick. It is rebuilt when
                // nothing is stored yet or when the check on the tracker reports true.
                retryAction = v2_2(6, tracker, onRetryClick)
                composer.p(retryAction)
            }
            val retry = u1_2.e(retryAction as () -> Unit, composer, 0)
            val selectAllChanged = composer.J(downloadsState) or composer.x(tracker)
            var selectAllAction = composer.v()
            if (selectAllChanged || selectAllAction == Composer.Empty) {
                // Select-all gets onResumeClick as its flag state, so running it sets that flag to
                // true. It is rebuilt when nothing is stored yet or when the check on
                // downloadsState or the tracker reports true.
                selectAllAction = SelectAllAction(tracker, onResumeClick, downloadsState, selectedIds)
                composer.p(selectAllAction)
            }
            val selectAll = selectAllAction as () -> Unit
            val resumeChanged = composer.x(tracker)
            var resumeAction = composer.v()
            if (resumeChanged || resumeAction == Composer.Empty) {
                // The resume callback is handed selectionEnabledState and depends only on the
                // tracker check.
                resumeAction = c_2(9, tracker, selectionEnabledState)
                composer.p(resumeAction)
            }
            val resume = resumeAction as () -> Unit
            var deleteAction = composer.v()
            // The delete callback has no change check, so it is created once and keeps the
            // onDeleteClick holder it was first given.
            if (deleteAction == Composer.Empty) {
                deleteAction = HeaderClickAction(0, onDeleteClick)
                composer.p(deleteAction)
            }
            DownloadsScreenHeader(
                null,
                selectionMode,
                selectedCount,
                uiState,
                retry,
                selectAll,
                resume,
                u1_2.e(deleteAction as () -> Unit, composer, 48),
                composer,
                0,
            )
        } else {
            composer.B()
        }
    }
}
