package net.jalvatec.features.myvideos.download

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import bottomsheet.BottomSheetScope
import co.cytadex.downloadmanager.controller.DownloadManager
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import kotlinx.coroutines.CoroutineScope
import net.jalvatec.features.favoritevideos.SheetDismissAction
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
) : (BottomSheetScope, Composer, Int) -> Unit {
    override fun invoke(p1: BottomSheetScope, p2: Composer, p3: Int) {
        if (p2.o(p3 and 1, (p3 and 0x11) != 16)) {
            // Bitwise or, so every dependency check runs. The three state holders are not checked,
            // so the stored action keeps the ones it first saw.
            val isChanged = p2.x(downloadManager) or
                p2.x(coroutineScope) or
                splash.J(sheetState) or
                p2.x(analyticsTracker)
            var deleteAction = p2.v()
            if (isChanged || deleteAction == Composer.Empty) {
                deleteAction = DeleteConfirmAction(
                    sheetState, selectionModeState, downloadsState, selectedIds,
                    downloadManager, analyticsTracker, coroutineScope,
                )
                p2.p(deleteAction)
            }

            // The close action depends only on the scope and the sheet state, and keeps the first
            // selectionModeState it got.
            val isChanged2 = p2.x(coroutineScope) or splash.J(sheetState)
            var closeAction = p2.v()
            if (isChanged2 || closeAction == Composer.Empty) {
                closeAction = SheetDismissAction(coroutineScope, sheetState, selectionModeState, 1)
                p2.p(closeAction)
            }

            // selectedIds.size is read at this point, so a later change to the selection needs
            // another pass to update the count.
            DownloadSheets(null, deleteAction as () -> Unit, closeAction as () -> Unit, selectedIds.size, p2, 0)
        } else {
            splash.B()
        }
    }
}
