/*
 * Pairs a search provider with an optional reference string, null when absent.
 */
package generated.search.common

import kotlinx.serialization.Serializable

@Serializable
public data class SearchReference(
  public val provider: SearchProvider,
  public val ref: String? = null,
)
