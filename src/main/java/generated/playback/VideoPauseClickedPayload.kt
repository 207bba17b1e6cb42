package generated.playback

import generated.playback.common.PlaybackEventName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("playback.video.pause_clicked")
data class VideoPauseClickedPayload(
        @SerialName("event_name")
        val eventName: String = PlaybackEventName.PLAYBACK_VIDEO_PAUSE_CLICKED.value,
) : PlaybackDomainEventEnvelopePayload()
