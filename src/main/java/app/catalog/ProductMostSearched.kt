package app.catalog

/**
 * Represents a product that has been most searched.
 * 
 * @property id Identifier of the entry
 * @property contentID Content identifier
 * @property nid Numeric identifier
 * @property title Product title
 * @property poster Product poster
 * @property type Product type
 * @property category Product category
 * @property country Country
 * @property dooble Dooble string
 * @property genre Genre
 * @property age Age rating
 * @property isKids Whether it's kids content
 */
data class ProductMostSearched(
    val id: Int,
    val contentID: String?,
    val nid: Int?,
    val title: String?,
    val poster: String?,
    val type: String?,
    val category: String?,
    val country: String?,
    val dooble: String?,
    val genre: String?,
    val age: Int?,
    val isKids: Boolean?
)
