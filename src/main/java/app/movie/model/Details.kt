/*
 * Gathers the gallery, cast, info rows, optional credit strings and the cast and factor headings
 * for one title.
 */
package app.movie.model

/**
 * Only id (0) and gallery (null) have defaults; every other argument must be passed.
 */
data class Details(
    val id: Int = 0,
    val gallery: List<String>? = null,
    val cast: List<Cast>,
    val factors: List<*>,
    val movieDetailsInfo: List<MovieDetailsInfo>,
    val body: String?,
    val genre: String?,
    val country: String?,
    val sound: String?,
    val year: String?,
    val director: String?,
    val writer: String?,
    val composer: String?,
    val cameraman: String?,
    val producer: String?,
    val castTitle: String,
    val factorTitle: String
)
