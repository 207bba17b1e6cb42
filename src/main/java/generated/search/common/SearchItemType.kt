/*
 * Lists the kinds of searchable items; each constant serializes as its lowercase SerialName, and
 * value holds that same string.
 */
package generated.search.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class SearchItemType(public val `value`: String) {
    @SerialName("movie")
    MOVIE("movie"),
    @SerialName("serial")
    SERIAL("serial"),
    /**
     * Serialized as a single word with no separator.
     */
    @SerialName("serialpart")
    SERIALPART("serialpart"),
    @SerialName("program")
    PROGRAM("program"),
    @SerialName("episode")
    EPISODE("episode"),
    @SerialName("actor")
    ACTOR("actor"),
}
