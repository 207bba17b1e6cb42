/*
 * Identifies a role by an id and a title, either of which may be null.
 */
package app.tv.model

data class Role (
    val roleId: String?,
    val title: String?
)
