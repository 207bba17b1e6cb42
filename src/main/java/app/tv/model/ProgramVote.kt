/*
 * Holds separate like and dislike flags, both false by default.
 */
package app.tv.model

data class ProgramVote(
    val isLiked: Boolean = false,
    val isDisliked: Boolean = false
)
