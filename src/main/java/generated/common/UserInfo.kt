/*
 * Carries session and authentication fields through kotlinx.serialization, mapping snake_case keys
 * onto camelCase properties.
 */
package generated.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any key is missing; authentication keeps its
 * own name.
 */
@Serializable
data class UserInfo(
  @SerialName("x_live_session")
  val xLiveSession: String,
  @SerialName("session_id")
  val sessionId: String,
  @SerialName("is_authenticated")
  val isAuthenticated: Boolean,
  val authentication: String,
  @SerialName("fraud_detection")
  val fraudDetection: String,
)
