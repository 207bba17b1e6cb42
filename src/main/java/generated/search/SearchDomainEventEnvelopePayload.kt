/*
 * Sealed base for envelope payloads, which kotlinx serializes polymorphically with a class
 * discriminator.
 */
package generated.search

import kotlinx.serialization.Serializable

@Serializable
sealed class SearchDomainEventEnvelopePayload
