/*
 * Holds six nullable tag strings; callers must pass each, as none has a default.
 */
package app.editorial.component

data class ChannelPlaylistInformativeTag(
    val id: String?,
    val designType: String?,
    val faTitle: String?,
    val enTitle: String?,
    val createdAt: String?,
    val updatedAt: String?,
)
