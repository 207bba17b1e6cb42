/*
 * Payload for results served by the engine, linking the result lists to a query identifier and the
 * shared references.
 */
package generated.search

import generated.search.common.EngineResultList
import generated.search.common.SearchEventName
import generated.search.common.SearchReferences
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName is the type tag written when this is serialized polymorphically as
 * its base payload type.
 */
@Serializable
@SerialName("search.result.served")
data class ResultServedPayload(
  @SerialName("event_name") val eventName: String = SearchEventName.SEARCH_RESULT_SERVED.value,
  @SerialName("query_id") val queryId: String,
  val references: SearchReferences,
  val results: List<EngineResultList>
) : SearchDomainEventEnvelopePayload()
