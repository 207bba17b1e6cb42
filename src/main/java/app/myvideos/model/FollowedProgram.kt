/*
 * One followed program entry; type defaults to "program" when not given.
 */
package app.myvideos.model

data class FollowedProgram(
    val programId: String,
    val title: String?,
    val viewCount: String?,
    val type: String = "program",
    val imageUrl: String?
)
