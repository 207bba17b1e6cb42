/*
 * Holds a name, description, bio and avatar string; every field may be null.
 */
package app.movie.model

data class Biography(
    val name: String?,
    val description: String?,
    val bio: String?,
    val avatar: String?
)
