package generated.playback

import generated.common.ClientInfo
import generated.common.PageClass
import generated.common.UserInfo
import generated.playback.common.NetworkInfo
import generated.playback.common.PlaybackEventName
import generated.playback.common.PlaybackInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * PlaybackDomainEventEnvelope — Event envelope for the playback domain.
 */
@Serializable
data class PlaybackDomainEventEnvelope(
  // Event envelope fields
  @SerialName("event_name")
  val eventName: PlaybackEventName,
  @SerialName("sequence_id")
  val sequenceId: Int,
  val timestamp: Long,
  // Client info
  @SerialName("client_info")
  val clientInfo: ClientInfo,
  // User info
  @SerialName("user_info")
  val userInfo: UserInfo,
  // Network info
  @SerialName("network_info")
  val networkInfo: NetworkInfo,
  // Playback-specific info
  @SerialName("playback_info")
  val playbackInfo: PlaybackInfo,
  // Page context
  @SerialName("page_class")
  val pageClass: PageClass,
  @SerialName("page_slug")
  val pageSlug: String,
  // Event payload
  @SerialName("payload")
  val payload: PlaybackDomainEventEnvelopePayload,
) {
  // Fixed values, serialized but kept out of equals, hashCode, toString and copy
  val domain: String = "playback"

  /**
   * Like domain, this is written only when the encoder emits default values (encodeDefaults); it
   * is kept as a body property so callers cannot pass another version.
   */
  @SerialName("event_version")
  val eventVersion: String = "1.0.0"
}
