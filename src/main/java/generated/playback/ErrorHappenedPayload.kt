/*
 * Serializable payload for a playback error event, carrying the error type, message and fatal flag
 * beside a defaulted event name.
 */
package generated.playback

import generated.playback.common.PlaybackErrorType
import generated.playback.common.PlaybackEventName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is the type tag used when this class is encoded as the payload base type.
 */
@Serializable
@SerialName("playback.error.happened")
data class ErrorHappenedPayload(
    @SerialName("event_name") val eventName: String = PlaybackEventName.PLAYBACK_ERROR_HAPPENED.value,
    @SerialName("error_type") val errorType: PlaybackErrorType,
    @SerialName("error_message") val errorMessage: String,
    @SerialName("is_fatal") val isFatal: Boolean,
) : PlaybackDomainEventEnvelopePayload()
