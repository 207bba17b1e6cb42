/*
 * Marks that video playback started; the payload holds nothing but its event name.
 */
package generated.playback

import generated.playback.common.PlaybackEventName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * eventName defaults from PLAYBACK_VIDEO_STARTED, so the payload can be constructed with no
 * arguments.
 */
@Serializable
@SerialName("playback.video.started")
data class VideoStartedPayload(
    @SerialName("event_name")
    val eventName: String = PlaybackEventName.PLAYBACK_VIDEO_STARTED.value
) : PlaybackDomainEventEnvelopePayload()
