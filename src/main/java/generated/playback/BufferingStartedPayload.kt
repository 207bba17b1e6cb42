/*
 * Serializable payload for a buffering-started playback event; its only field is the event name,
 * defaulted from the shared enum.
 */
package generated.playback

import generated.playback.common.PlaybackEventName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("playback.buffering.started")
data class BufferingStartedPayload(
    @SerialName("event_name") val eventName: String = PlaybackEventName.PLAYBACK_BUFFERING_STARTED.value,
) : PlaybackDomainEventEnvelopePayload()
