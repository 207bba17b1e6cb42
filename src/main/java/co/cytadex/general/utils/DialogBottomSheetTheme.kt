package co.cytadex.general.utils

/**
 * Colour scheme of a dialog or bottom sheet: black, the light primary one, or the secondary one.
 */
enum class DialogBottomSheetTheme {
    BLACK,
    PRIMARY,
    SECONDARY,
}
