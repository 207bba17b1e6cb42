/*
 * Category with separate English and Farsi-named fields; every property is nullable and defaults
 * to null.
 */
package app.tv.model

data class Category(
    val id: Int? = null,
    val enName: String? = null,
    val faName: String? = null,
    val visible: Boolean? = null
)
