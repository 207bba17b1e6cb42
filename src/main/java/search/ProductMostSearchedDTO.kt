/*
 * Transfer object for one most-searched product; every property is nullable and defaults to null,
 * so any subset can be supplied at construction.
 */
package search

import com.jalvatec.kmp.search.common.data.model.ContentType

data class ProductMostSearchedDTO(
    val contentID: String? = null,
    val nid: String? = null,
    val title: String? = null,
    val poster: String? = null,
    val type: ContentType? = null,
    val category: List<String>? = null,
    val country: List<String>? = null,
    val dooble: List<String>? = null,
    val genre: List<String>? = null,
    val age: Int? = null,
    val isKids: Boolean? = null,
)
