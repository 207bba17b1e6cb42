/*
 * Holds a scan item list snapshot with status, loading flag, page, code and message; page defaults
 * to 24 and code to -1.
 */
package co.cytadex.library.presentation.state

import androidx.annotation.Keep
import scan.ScanItem
import co.cytadex.base.enum_.ViewStatus

@Keep
data class ScansViewState(
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val isLoading: Boolean = false,
    val list: List<ScanItem> = listOf(),
    val page: Int = 24,
    val code: Int = -1,
    val message: String? = null,
)
