/*
 * Carries the target source of a video source change as a serializable subtype of
 * PlaybackDomainEventEnvelopePayload.
 */
package generated.playback

import generated.playback.common.PlaybackEventName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class serial name serves as the type discriminator when this payload is encoded
 * polymorphically.
 */
@Serializable
@SerialName("playback.video.source_changed")
data class VideoSourceChangedPayload(
    @SerialName("event_name")
    val eventName: String = PlaybackEventName.PLAYBACK_VIDEO_SOURCE_CHANGED.value,
    @SerialName("to_source")
    val toSource: String
) : PlaybackDomainEventEnvelopePayload()
