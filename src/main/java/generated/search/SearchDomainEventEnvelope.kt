/*
 * Wraps one search-domain event for kotlinx serialization, mapping Kotlin property names to
 * snake_case keys through SerialName; the event name, timestamp, user info, search context and
 * payload must be supplied, and the rest have defaults.
 */
package generated.search

import generated.common.ClientInfo
import generated.common.PageClass
import generated.common.UserInfo
import generated.search.common.SearchContext
import generated.search.common.SearchEventName
import generated.search.common.SearchFeature
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The domain defaults to the SEARCH feature value, and sequenceId, clientInfo, pageClass and
 * pageSlug default to null when omitted.
 */
@Serializable
data class SearchDomainEventEnvelope(
    val domain: String = SearchFeature.SEARCH.value,
    @SerialName("event_name") val eventName: SearchEventName,
    @SerialName("sequence_id") val sequenceId: Int? = null,
    val timestamp: Long,
    @SerialName("client_info") val clientInfo: ClientInfo? = null,
    @SerialName("user_info") val userInfo: UserInfo,
    @SerialName("search_context") val searchContext: SearchContext,
    @SerialName("page_class") val pageClass: PageClass? = null,
    @SerialName("page_slug") val pageSlug: String? = null,
    @SerialName("payload") val payload: SearchDomainEventEnvelopePayload
) {
    // Serialized, but not part of copy/equals/hashCode/toString
    @SerialName("event_version")
    val eventVersion: String = "1.0.0"
}
