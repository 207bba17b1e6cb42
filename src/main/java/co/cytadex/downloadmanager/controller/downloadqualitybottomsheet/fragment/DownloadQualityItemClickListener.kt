/*
 * Forwards each clicked adapter item to the bottom sheet's view model as a plain function value.
 */
package co.cytadex.downloadmanager.controller.downloadqualitybottomsheet.fragment

import download.quality.DownloadQuality

internal class DownloadQualityItemClickListener(private val fragment: DownloadQualityBottomSheet) :
    Function1<DownloadQuality, Unit> {
    override fun invoke(downloadQualityItem: DownloadQuality) {
        fragment.viewModel.checkItemClick(downloadQualityItem)
    }
}
