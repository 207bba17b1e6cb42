package app.analytics

import generated.search.common.SearchProvider

/**
 * Contains a provider and a search reference on the corresponding provider.
 * @param provider Provider where searched
 * @param ref Reference in that provider
 */
data class SearchReference2(
    val provider: SearchProvider,
    val ref: String?,
)
