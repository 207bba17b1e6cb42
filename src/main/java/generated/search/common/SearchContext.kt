/*
 * Holds one search's text, original text, feature and filters as a kotlinx serializable value.
 */
package generated.search.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchContext(
    val text: String,
    @SerialName(value = "original_text") val originalText: String,
    val feature: SearchFeature,
    @SerialName(value = "suggested_position") val suggestedPosition: Int? = null,
    val filters: SearchFilters,
)
