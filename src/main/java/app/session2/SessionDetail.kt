/*
 * Holds one session's details; isSelected defaults to false when not passed.
 */
package app.session2

data class SessionDetail(
    val id: Int,
    val jwtId: String,
    val lastActivity: String,
    val sessionName: String?,
    val icon: Int?,
    val isLoading: Boolean,
    val isSelected: Boolean = false
)
