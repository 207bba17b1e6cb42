/*
 * Nullable title and value pair for one content type, decoded from JSON.
 */
package com.jalvatec.kmp.search.filter.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SearchConfigContentType(
    val title: String? = null,
    val value: String? = null
)
