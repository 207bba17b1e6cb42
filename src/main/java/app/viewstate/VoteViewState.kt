/*
 * Immutable vote state: like, dislike and total counts, a rate, the current VoteStatus and a
 * snackbar flag; counts default to zero and status to CANCEL.
 */
package app.viewstate

import com.jalvatec.kmp.product.presentation.utils.VoteStatus
import co.cytadex.base.enum_.ViewStatus

data class VoteViewState(
    val isLoading: Boolean = false,
    val dislike: Int = 0,
    val like: Int = 0,
    val status: VoteStatus = VoteStatus.CANCEL,
    val total: Int = 0,
    val rate: Float = 0.0f,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val message: String? = null,
    val showSnack: Boolean = false,
)
