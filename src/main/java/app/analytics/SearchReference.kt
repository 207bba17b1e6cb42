package app.analytics

import com.jalvatec.kmp.analytics.self_host.data.model.SearchProvider

/**
 * Contains a provider and a search reference on the corresponding provider.
 * @param provider Provider where searched
 * @param ref Reference in that provider
 */
data class SearchReference(
    val provider: SearchProvider,
    val ref: String?,
)
