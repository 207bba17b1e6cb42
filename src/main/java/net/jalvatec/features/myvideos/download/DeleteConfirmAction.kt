/*
 * Confirms deletion of the selected downloads. It asks the download service to remove the selected
 * ids, hides the removal sheet, clears the sheet flag and the selection, then logs one analytics
 * event. DownloadDeleteSheetContent builds it as the sheet's delete callback.
 */
package net.jalvatec.features.myvideos.download

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import co.cytadex.downloadmanager.controller.DownloadManager
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import app.download.request.DownloadChangeRequest
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class DeleteConfirmAction(
    private val sheetState: SheetState,
    private val selectionModeState: MutableState<Boolean>,
    private val sheetVisibleState: MutableState<Boolean>,
    private val downloadsSet: SnapshotStateList<String>,
    private val downloadManager: DownloadManager,
    private val analyticsTracker: AnalyticsTracker,
    private val coroutineScope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        // All selected ids go in one request. An empty selection still sends a request, because
        // nothing checks for it.
        downloadManager.downloadService.removeDownloads(DownloadChangeRequest(downloadIds = downloadsSet))
        hideRemoveVideoBottomSheet(coroutineScope, sheetState, selectionModeState)
        sheetVisibleState.value = false
        // The selection is emptied only after the remove request and the sheet hiding, so later
        // selections start from zero.
        downloadsSet.clear()
        AnalyticsEvents.screenViewEvents
        analyticsTracker.trackEvent("download_delete_complete")
    }
}
