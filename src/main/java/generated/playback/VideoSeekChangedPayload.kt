/*
 * Carries a seek playback event that records the playhead position sought to, in milliseconds as a
 * Long, serialized under the key playhead_to_ms.
 */
package generated.playback

import generated.playback.common.PlaybackEventName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("playback.video.seek_changed")
data class VideoSeekChangedPayload(
    @SerialName("event_name") val eventName: String = PlaybackEventName.PLAYBACK_VIDEO_SEEK_CHANGED.value,
    @SerialName("playhead_to_ms") val playheadToMs: Long,
) : PlaybackDomainEventEnvelopePayload()
