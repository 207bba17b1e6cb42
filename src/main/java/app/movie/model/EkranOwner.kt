/*
 * Pairs a content meta id with a title; both may be null.
 */
package app.movie.model

data class EkranOwner(
    val contentMetaId: String?,
    val title: String?
)
