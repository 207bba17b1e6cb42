/*
 * Immutable screen state holding a list of Download items and two independent flags, defaulting to
 * an empty list and false.
 */
package co.cytadex.download.presentation.state

import androidx.annotation.Keep
import net.jalvatec.data.sharemodel.download.Download

@Keep
 data class DownloadViewState(
    val list: List<Download> = emptyList<Download>(),
    val isEmpty: Boolean = false,
    val isAddNewItem: Boolean = false
)
