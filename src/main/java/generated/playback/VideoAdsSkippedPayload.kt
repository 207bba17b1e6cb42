package generated.playback

import generated.playback.common.PlaybackEventName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("playback.video.ads_skipped")
data class VideoAdsSkippedPayload(
        @SerialName("event_name")
        val eventName: String = PlaybackEventName.PLAYBACK_VIDEO_ADS_SKIPPED.value,
) : PlaybackDomainEventEnvelopePayload()
