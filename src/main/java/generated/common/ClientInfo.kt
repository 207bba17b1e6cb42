/*
 * Describes the calling client as a serializable record; os, appVersion, market and client are
 * required, and the four nullable fields take null when their keys are absent.
 */
package generated.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClientInfo(
    val os: OSType,
    @SerialName("os_version")
    val osVersion: String? = null,
    @SerialName("app_version")
    val appVersion: String,
    val market: MarketType,
    val client: ClientType,
    val device: String? = null,
    @SerialName("user_agent")
    val userAgent: String? = null,
    val resolution: String? = null,
)
