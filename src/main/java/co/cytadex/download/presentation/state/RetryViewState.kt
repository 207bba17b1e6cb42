/*
 * Immutable retry screen state with a loading flag, ViewStatus and request details; requestId
 * defaults to -1, and the text and message fields to null.
 */
package co.cytadex.download.presentation.state

import androidx.annotation.Keep
import co.cytadex.base.enum_.ViewStatus

@Keep
 data class RetryViewState(
    val isLoading: Boolean = false,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val requestId: Int = -1,
    val nid: String? = null,
    val quality: String? = null,
    val link: String? = null,
    val message: String? = null,
    val messageId: Int? = null
)
