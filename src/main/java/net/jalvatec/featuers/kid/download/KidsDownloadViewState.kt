/*
 * Immutable snapshot the kids download screen renders; the defaults describe the initial state
 * with no items, no message and nothing loading.
 */
package net.jalvatec.featuers.kid.download

import androidx.annotation.Keep
import co.cytadex.base.enum_.ViewStatus
import net.jalvatec.data.sharemodel.kids.KidsDownload

@Keep
data class KidsDownloadViewState(
    val isLoading: Boolean = false,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val list: List<KidsDownload> = listOf(),
    val message: String? = null,
)
