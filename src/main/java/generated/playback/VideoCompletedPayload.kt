package generated.playback

import generated.playback.common.PlaybackEventName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("playback.video.completed")
data class VideoCompletedPayload(
        @SerialName("event_name")
        val eventName: String = PlaybackEventName.PLAYBACK_VIDEO_COMPLETED.value,
) : PlaybackDomainEventEnvelopePayload()
