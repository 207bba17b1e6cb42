/*
 * Enumerates client kinds for serialization; each constant's value repeats its @SerialName string,
 * so reading value or serializing gives the same text.
 */
package generated.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ClientType(val value: String) {
    @SerialName("CLIENT_TYPE_UNSPECIFIED")
    UNSPECIFIED("CLIENT_TYPE_UNSPECIFIED"),

    @SerialName("CLIENT_TYPE_ANDROID")
    ANDROID("CLIENT_TYPE_ANDROID"),

    @SerialName("CLIENT_TYPE_TV")
    TV("CLIENT_TYPE_TV"),

    @SerialName("CLIENT_TYPE_WEB")
    WEB("CLIENT_TYPE_WEB"),
}
