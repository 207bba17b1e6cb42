/*
 * Carries a video quality change event with the new quality label and whether the change was
 * automatic, serialized under snake_case keys.
 */
package generated.playback

import generated.playback.common.PlaybackEventName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * eventName defaults from PlaybackEventName, but a caller can still pass another string.
 */
@Serializable
@SerialName("playback.video.quality_changed")
data class VideoQualityChangedPayload(
    @SerialName("event_name") val eventName: String = PlaybackEventName.PLAYBACK_VIDEO_QUALITY_CHANGED.value,
    @SerialName("to_quality") val toQuality: String,
    @SerialName("automatic_quality_changed") val automaticQualityChanged: Boolean,
) : PlaybackDomainEventEnvelopePayload()
