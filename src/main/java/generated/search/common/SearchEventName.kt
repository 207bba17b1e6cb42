/*
 * Lists the three search event names as kotlinx serializable constants.
 */
package generated.search.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SearchEventName(val value: String) {
    /**
     * SerialName and value carry the same dotted string, so JSON output and value agree.
     */
    @SerialName(value = "search.query.performed")
    SEARCH_QUERY_PERFORMED("search.query.performed"),

    @SerialName(value = "search.result.clicked")
    SEARCH_RESULT_CLICKED("search.result.clicked"),

    @SerialName(value = "search.result.served")
    SEARCH_RESULT_SERVED("search.result.served");
}
