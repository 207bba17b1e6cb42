/*
 * Serializable payload for an error-retried playback event, holding only an event name defaulted
 * from the shared enum.
 */
package generated.playback

import generated.playback.common.PlaybackEventName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("playback.error.retried")
data class ErrorRetriedPayload(
    @SerialName("event_name") val eventName: String = PlaybackEventName.PLAYBACK_ERROR_RETRIED.value,
) : PlaybackDomainEventEnvelopePayload()
