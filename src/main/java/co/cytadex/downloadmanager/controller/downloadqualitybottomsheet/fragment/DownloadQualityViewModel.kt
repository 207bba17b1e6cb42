/*
 * Decides what clicking a download quality item does and reports the outcome as a
 * BottomSheetCloseState that the bottom sheet observes. Only this view model writes the state, and
 * the sheet sees it as a read-only StateFlow that starts at NONE.
 */
package co.cytadex.downloadmanager.controller.downloadqualitybottomsheet.fragment

import androidx.lifecycle.viewModelScope
import co.cytadex.base.BaseViewModel2
import co.cytadex.downloadmanager.controller.DownloadManager
import co.cytadex.downloadmanager.controller.downloadqualitybottomsheet.model.BottomSheetCloseState
import app.download.request.DownloadRequestRequirement
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import download.quality.DownloadQuality

internal class DownloadQualityViewModel(private val downloadManager: DownloadManager) : BaseViewModel2() {
    private val mutableCloseState = MutableStateFlow(BottomSheetCloseState.NONE)
    val closeState = mutableCloseState.asStateFlow()

    /**
     * For example, an item with isDownloaded true sets CLOSE_AND_NAVIGATE at once. Any other item
     * becomes a DownloadRequestRequirement, and a null episode id is passed as an empty string.
     */
    fun checkItemClick(downloadQualityItem: DownloadQuality) {
        when {
            downloadQualityItem.isDownloaded -> mutableCloseState.value =
                BottomSheetCloseState.CLOSE_AND_NAVIGATE

            else -> {
                val downloadRequest = DownloadRequestRequirement(
                    downloadId = downloadQualityItem.episodeId.orEmpty(),
                    title = downloadQualityItem.episodeTitle,
                    subtitle = downloadQualityItem.subtitle,
                    image = downloadQualityItem.image,
                    quality = downloadQualityItem.quality,
                    downloadType = downloadQualityItem.downloadType,
                    downloadSize = downloadQualityItem.downloadSize,
                    duration = downloadQualityItem.duration
                )
                // CLOSE is set only after startDownload returns, so the sheet stays open while the
                // download is being started and also stays open if that call throws.
                viewModelScope.launch {
                    downloadManager.startDownload(downloadRequest)
                    mutableCloseState.value = BottomSheetCloseState.CLOSE
                }
            }
        }
    }
}
