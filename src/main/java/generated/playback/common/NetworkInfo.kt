/*
 * Carries network details for kotlinx.serialization, where three properties map to snake_case JSON
 * keys.
 */
package generated.playback.common

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * None of the five fields has a default, so decoding needs every key present.
 */
@Serializable
data class NetworkInfo(
  @SerialName("cdn_host")
  val cdnHost: String,
  @SerialName("connection_type")
  val connectionType: ConnectionType,
  @SerialName("network_speed")
  val networkSpeed: Int,
  val isp: String,
  val city: String,
)
