/*
 * Immutable related-items screen state; by default it is not loading, has initial status, an empty
 * list and no message.
 */
package app.viewstate

import related.RelatedItem
import co.cytadex.base.enum_.ViewStatus

data class RelatedViewState(
    val isLoading: Boolean = false,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val list: List<RelatedItem> = emptyList(),
    val message: String? = null
)
