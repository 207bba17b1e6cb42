/*
 * Parameters of a search query: the text, an optional type, genre, country, date, age and sort
 * filters, and paging by size and from.
 */
package search2

data class SearchRequestParam(
    val text: String,
    val type: String = "",
    val genre: List<String>? = null,
    val country: List<String>? = null,
    val miladiGte: String? = null,
    val miladiLte: String? = null,
    val ageLimit: String? = null,
    val ageEnd: String? = null,
    val ageStart: String? = null,
    val order: String? = null,
    val sortParam: String? = null,
    val size: Int,
    val from: Int,

    )
