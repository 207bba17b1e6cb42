/*
 * One cast member, with id, poster, name and role strings that are never null.
 */
package app.movie.model

data class Cast(val id: String, val poster: String, val name: String, val role: String)
