/*
 * Payload for a performed search query that carries nothing but an event name, which defaults to
 * the shared enum's value.
 */
package generated.search

import generated.search.common.SearchEventName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("search.query.performed")
data class QueryPerformedPayload(
  @SerialName("event_name") val eventName: String = SearchEventName.SEARCH_QUERY_PERFORMED.value
) : SearchDomainEventEnvelopePayload()
