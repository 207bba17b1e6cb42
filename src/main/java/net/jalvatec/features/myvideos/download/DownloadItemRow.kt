/*
 * Renders one row of the downloads list for a given index. It picks the download at that index,
 * works out whether selection mode is on and whether the item is selected, and hands DownloadItem
 * four cached callbacks. A kind-0 DownloadActionHandler handles pause, resume and start clicks.
 * DownloadSelectionToggle updates the shared selection, and SelectionModeAction receives the
 * selection-mode state. DownloadsLazyContent creates one instance per list and calls it for each
 * index.
 */
package net.jalvatec.features.myvideos.download

import actions.SelectionModeAction
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.h2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import co.cytadex.downloadmanager.controller.DownloadManager
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import net.jalvatec.domain.download.model.Download
import net.jalvatec.features.myvideos.download.utils.DownloadClickState

/** Download item renderer. */
class DownloadItemRow(
    private val downloads: List<Download>,
    private val selectedIds: SnapshotStateList<String>,
    private val downloadManager: DownloadManager,
    private val analyticsTracker: AnalyticsTracker,
    private val pageActions: DownloadsPageActions,
    private val onCloseLambda: Function1<*, *>,
    private val selectionModeState: MutableState<Boolean>,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        // If the caller left bits 1 and 2 (mask 6) unset, they are filled with 4 or 2 from the
        // check on p1. Bits 4 and 5 (mask 0x30) are then filled with 32 or 16 from the check on
        // the index.
        var finalFlags = if ((p4 and 6) == 0) {
            (if (coroutine.J(p1)) 4 else 2) or p4
        } else {
            p4
        }
        if ((p4 and 0x30) == 0) {
            finalFlags = finalFlags or (if (p3.d(p2)) 32 else 16)
        }

        if (p3.o(finalFlags and 1, (finalFlags and 0x93) != 146)) {
            // The index comes from the lazy list, whose item count is the size of this same list,
            // so it stays in range.
            val downloadItem = downloads[p2]
            coroutine.K(-1713299545)

            val selectionMode = selectionModeState.value
            val isSelected = downloadItem.id in selectedIds
            val isChanged = p3.x(downloadManager) or p3.x(analyticsTracker)
            var actionHandler = p3.v()
            if (isChanged || actionHandler == Composer.Empty) {
                actionHandler = DownloadActionHandler(0, downloadManager, analyticsTracker)
                p3.p(actionHandler)
            }

            val isChanged2 = p3.x(pageActions) or coroutine.J(onCloseLambda)
            var onRetry = p3.v()
            if (isChanged2 || onRetry == Composer.Empty) {
                onRetry = h2_2(2, pageActions, onCloseLambda)
                p3.p(onRetry)
            }

            // These last two callbacks are created once and never rebuilt, because no change check
            // guards them.
            var selectionModeAction = p3.v()
            if (selectionModeAction == Composer.Empty) {
                selectionModeAction = SelectionModeAction(selectionModeState, 2)
                p3.p(selectionModeAction)
            }

            var selectionToggle = p3.v()
            if (selectionToggle == Composer.Empty) {
                selectionToggle = DownloadSelectionToggle(selectedIds, selectionModeState)
                p3.p(selectionToggle)
            }

            DownloadItem(
                downloadItem,
                selectionMode,
                isSelected,
                actionHandler as (DownloadClickState, Download) -> Unit,
                onRetry as (Download) -> Unit,
                selectionModeAction as () -> Unit,
                selectionToggle as (Download, Boolean) -> Unit,
                p3,
                1769472,
            )
            coroutine.E()
        } else {
            coroutine.B()
        }
    }
}
