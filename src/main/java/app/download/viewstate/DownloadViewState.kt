/*
 * Holds an immutable snapshot of the download screen: the item list, flags for loading, empty and
 * new-item states, and the view, download and error statuses.
 */
package app.download.viewstate

import co.cytadex.base.enum_.ViewStatus
import net.jalvatec.domain.download.model.Download
import net.jalvatec.domain.download.model.DownloadStatus
import net.jalvatec.domain.download.model.ErrorDescription

/**
 * With the defaults the screen starts out loading, with no items, INITIAL view status and NONE
 * statuses.
 */
data class DownloadViewState(
    val list: List<Download> = emptyList(),
    val isLoading: Boolean = true,
    val isEmpty: Boolean = false,
    val isAddNewItem: Boolean = false,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val downloadStatus: DownloadStatus = DownloadStatus.NONE,
    val errorDescription: ErrorDescription = ErrorDescription.NONE,
    val randomString: String = ""
)
