/*
 * Payload recording a click on a search result, tying the clicked item to the query identifier and
 * the shared search references.
 */
package generated.search

import generated.search.common.ClickedSearchItem
import generated.search.common.SearchEventName
import generated.search.common.SearchReferences
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With Json's default settings, eventName is left out of the output while it keeps its default
 * value.
 */
@Serializable
@SerialName("search.result.clicked")
data class ResultClickedPayload(
  @SerialName("event_name") val eventName: String = SearchEventName.SEARCH_RESULT_CLICKED.value,
  @SerialName("query_id") val queryId: String,
  val references: SearchReferences,
  @SerialName("clicked_item") val clickedItem: ClickedSearchItem
) : SearchDomainEventEnvelopePayload()
