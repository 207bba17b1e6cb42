/*
 * Search events; SearchProgram carries a result's content id, image, title and event type, plus
 * optional card and row placement.
 */
package search2

import com.jalvatec.kmp.search.common.domain.model.EventType

sealed class SearchEvent {
    data class SearchProgram(
        val contentID: String,
        val image: String?,
        val title: String,
        val eventType: EventType?,
        val eventCardNumber: Int?,
        val rowTitle: String?,
        val rowNumber: Int?,
        val rowSize: String?,
    ) : SearchEvent()
}
