/*
 * Enumerates market kinds for serialization; each constant's value equals its prefixed
 * @SerialName, and a default Json decoder rejects any name outside these six constants.
 */
package generated.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MarketType(val value: String) {
    @SerialName("MARKET_TYPE_UNSPECIFIED")
    UNSPECIFIED("MARKET_TYPE_UNSPECIFIED"),

    @SerialName("MARKET_TYPE_OTHER")
    OTHER("MARKET_TYPE_OTHER"),

    @SerialName("MARKET_TYPE_GOOGLE_PLAY")
    GOOGLE_PLAY("MARKET_TYPE_GOOGLE_PLAY"),

    @SerialName("MARKET_TYPE_MYKET")
    MYKET("MARKET_TYPE_MYKET"),

    @SerialName("MARKET_TYPE_CAFEBAZAAR")
    CAFEBAZAAR("MARKET_TYPE_CAFEBAZAAR"),

    @SerialName("MARKET_TYPE_WEB")
    WEB("MARKET_TYPE_WEB"),
}
