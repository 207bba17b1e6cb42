/*
 * Carries a resume-click playback event with no data beyond eventName, which defaults to the
 * matching PlaybackEventName value.
 */
package generated.playback

import generated.playback.common.PlaybackEventName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("playback.video.resume_clicked")
data class VideoResumeClickedPayload(
    @SerialName("event_name") val eventName: String = PlaybackEventName.PLAYBACK_VIDEO_RESUME_CLICKED.value,
) : PlaybackDomainEventEnvelopePayload()
