/*
 * Enumerates the four search feature kinds used by SearchContext, serialized to lowercase
 * snake_case names.
 */
package generated.search.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SearchFeature(val value: String) {
    @SerialName(value = "search")
    SEARCH("search"),

    @SerialName(value = "recent")
    RECENT("recent"),

    /**
     * Serializes as quick_search, the same string held in value.
     */
    @SerialName(value = "quick_search")
    QUICK_SEARCH("quick_search"),

    @SerialName(value = "trend")
    TREND("trend");
}
