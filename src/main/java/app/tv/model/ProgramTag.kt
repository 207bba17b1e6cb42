/*
 * Identifies a program tag by an id and a name, either of which may be null.
 */
package app.tv.model

data class ProgramTag(
    val tagId: String?,
    val name: String?,
)
