/*
 * Carries the new playback speed, as a Double, in a serializable playback event payload.
 */
package generated.playback

import generated.playback.common.PlaybackEventName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * toSpeed has no default, so decoding fails when "to_speed" is absent from the input.
 */
@Serializable
@SerialName("playback.video.speed_changed")
data class VideoSpeedChangedPayload(
    @SerialName("event_name")
    val eventName: String = PlaybackEventName.PLAYBACK_VIDEO_SPEED_CHANGED.value,
    @SerialName("to_speed")
    val toSpeed: Double
) : PlaybackDomainEventEnvelopePayload()
