/*
 * Describes one space menu entry with English and Persian names and display options.
 */
package app.editorial.component

/**
 * Flags default to false, and resource ids and logo default to null.
 */
data class SpaceMenu(
    val spaceID: String?,
    val nameEn: String,
    val nameFa: String,
    val isMore: Boolean = false,
    val isSelected: Boolean = false,
    val textSizeResId: Int? = null,
    val fontResId: Int? = null,
    val spaceLogo: String? = null,
    val isSpaceLogoEnable: Boolean = false
)
