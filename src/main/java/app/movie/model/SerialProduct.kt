/*
 * Immutable value for one serial item, holding its text fields, neighbouring content ids and
 * optional viewer state, with equality comparing all seventeen properties.
 */
package app.movie.model

/**
 * previousContentId, serialInformation, serialTitle, shareTitle, isFavorite and melneNiaProgress
 * default to null, but nextContentId and contentToken must always be passed, even as null.
 */
data class SerialProduct(
    val contentId: String,
    val alias: String,
    val title: String,
    val serialSpecialTitle: String?,
    val specialImagePart: String,
    val readableDuration: String,
    val readableSeason: String,
    val readablePart: String,
    val serialInformation: String? = null,
    val serialTitle: String? = null,
    val shareTitle: String? = null,
    val nextContentId: String?,
    val previousContentId: String? = null,
    val contentToken: String?,
    val viewCount: String,
    val isFavorite: Boolean? = null,
    val melneNiaProgress: Float? = null,
)
