/*
 * Holds one emphasis's color set for a toggle icon button: rest, press and disable background and
 * icon colors plus a loading background, once for the unchecked half and once for the checked
 * half, along with the loading spinner variant.
 */
package app.designsystem.button

import androidx.compose.ui.graphics.Color

import net.jalvatec.commons.designsystem.newDs.components.primitive.spinner.SpinnerVariant

/**
 * There is no loading icon color because ToggleIconButton makes the icon transparent while
 * loading. spinnerVariant defaults to AdaptiveDefault, which every set built in ToggleIconButton
 * keeps.
 */
data class ToggleIconButtonColors(
    // ─── Inactive ─────────────────────────────────────
    val restBackgroundInactive: Color,
    val restIconInactive: Color,
    val pressBackgroundInactive: Color,
    val pressIconInactive: Color,
    val disableBackgroundInactive: Color,
    val disableIconInactive: Color,
    val loadingBackgroundInactive: Color,

    // ─── Active ───────────────────────────────────────
    val restBackgroundActive: Color,
    val restIconActive: Color,
    val pressBackgroundActive: Color,
    val pressIconActive: Color,
    val disableBackgroundActive: Color,
    val disableIconActive: Color,
    val loadingBackgroundActive: Color,

    val spinnerVariant: SpinnerVariant = SpinnerVariant.AdaptiveDefault
)
