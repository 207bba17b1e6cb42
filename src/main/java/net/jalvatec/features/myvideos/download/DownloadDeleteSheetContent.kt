/*
 * Renders the body of the delete-confirmation sheet. It keeps one delete callback and one close
 * callback cached in the composer, then shows DownloadSheets with the current selection count. The
 * delete callback is a DeleteConfirmAction over the shared selection and sheet state. The close
 * callback is a SheetDismissAction over the sheet and the selection mode.
 */
@file:OptIn(ExperimentalMaterial3Api::class)
package net.jalvatec.features.myvideos.download

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.foundation.layout.ColumnScope
import co.cytadex.downloadmanager.controller.DownloadManager
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import kotlinx.coroutines.CoroutineScope
import net.jalvatec.features.favoritevideos.FavoriteScreenAction as SheetDismissAction
import net.jalvatec.features.myvideos.download.downloadcomponent.DownloadSheets

/** Delete sheet content. */
class DownloadDeleteSheetContent(
    private val sheetState: SheetState,
    private val selectionModeState: MutableState<Boolean>,
    private val downloadsState: MutableState<Boolean>,
    private val selectedIds: SnapshotStateList<String>,
    private val downloadManager: DownloadManager,
    private val analyticsTracker: AnalyticsTracker,
    private val coroutineScope: CoroutineScope,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        // Bits 0 and 4 (mask 0x11) decide skipping, and only the value 16 lets a skipping composer
        // jump to the group end. Example: p3 = 17 keeps 17, so the body always composes.
        if ((p3 and 0x11) != 16 || !p2.skipping) {
            val isChanged = p2.changedInstance(downloadManager) or
                p2.changedInstance(coroutineScope) or
                p2.changed(sheetState) or
                p2.changedInstance(analyticsTracker)
            // The two rememberedValue reads must keep this order on every pass, because each read
            // takes the next cached slot.
            var deleteAction = p2.rememberedValue()
            // The delete callback is rebuilt only when nothing is stored yet or when the manager,
            // scope, sheet state or tracker is reported changed. The other state holders are not
            // checked.
            if (isChanged || deleteAction == Composer.Empty) {
                deleteAction = DeleteConfirmAction(
                    sheetState, selectionModeState, downloadsState, selectedIds,
                    downloadManager, analyticsTracker, coroutineScope,
                )
                p2.updateRememberedValue(deleteAction)
            }

            val isChanged2 = p2.changedInstance(coroutineScope) or p2.changed(sheetState)
            var closeAction = p2.rememberedValue()
            if (isChanged2 || closeAction == Composer.Empty) {
                closeAction = SheetDismissAction(coroutineScope, sheetState, selectionModeState, 1)
                p2.updateRememberedValue(closeAction)
            }

            // The count is read during composition, so the sheet shows the selection size as of
            // this pass.
            val count = selectedIds.size
            val sheet: @Composable () -> Unit = { DownloadSheets(onClickDeleteBottomSheet = deleteAction as () -> Unit, onClickQuitBottomSheet = closeAction as () -> Unit, count = count) }
            @Suppress("UNCHECKED_CAST")
            (sheet as (Composer, Int) -> Unit).invoke(p2, 0)
        } else {
            p2.skipToGroupEnd()
        }
    }
}
