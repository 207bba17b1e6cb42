package generated.playback

import generated.playback.common.PlaybackEventName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("playback.player.initialized")
data class PlayerInitializedPayload(
        @SerialName("event_name")
        val eventName: String = PlaybackEventName.PLAYBACK_PLAYER_INITIALIZED.value,
        @SerialName("auto_start")
        val autoStart: Boolean,
) : PlaybackDomainEventEnvelopePayload()
