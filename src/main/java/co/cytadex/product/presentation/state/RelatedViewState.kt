/*
 * Immutable state holding related items, plus loading status, a view status and an optional
 * message.
 */
package co.cytadex.product.presentation.state

import androidx.annotation.Keep
import co.cytadex.base.enum_.ViewStatus
import model.RelatedItem

/**
 * The list defaults to empty, so readers never need a null check.
 */
@Keep
data class RelatedViewState(
    val isLoading: Boolean = false,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val list: List<RelatedItem> = emptyList(),
    val message: String? = null
)
