/*
 * Sealed, serializable base type for the payload held by PlaybackDomainEventEnvelope.
 */
package generated.playback

import kotlinx.serialization.Serializable

/**
 * Being sealed, its subclasses must share this module and package.
 */
@Serializable
sealed class PlaybackDomainEventEnvelopePayload
