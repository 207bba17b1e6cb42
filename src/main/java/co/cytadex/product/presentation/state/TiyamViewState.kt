/*
 * Immutable state for like and dislike counts, a total, a rate and a TiyamStatus, with loading
 * status and a message.
 */
package co.cytadex.product.presentation.state

import androidx.annotation.Keep
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.product.utils.enums.TiyamStatus

/**
 * Every count and the rate start at zero, and status starts as CANCEL.
 */
@Keep
data class TiyamViewState(
    val isLoading: Boolean = false,
    val dislike: Int = 0,
    val like: Int = 0,
    val status: TiyamStatus = TiyamStatus.CANCEL,
    val total: Int = 0,
    val rate: Float = 0f,
    val viewStatus : ViewStatus = ViewStatus.INITIAL,
    val message: String? = null
)
