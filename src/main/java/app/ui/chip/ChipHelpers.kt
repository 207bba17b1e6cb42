/*
 * Turns a chip's variant, size, state and selection into the colours, sizes and state it draws
 * with, all read from the design tokens. createChipColors and createChipDimensions build the style
 * objects. The three state helpers then pick a colour from a ChipColors or resolve the state. Any
 * ordinal other than the handled ones throws NoWhenBranchMatchedException.
 */
package app.ui.chip

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.design.tokens.DesignTokens
import net.jalvatec.commons.designsystem.newDs.components.primitive.chip.ChipSize
import net.jalvatec.commons.designsystem.newDs.components.primitive.chip.ChipState
import net.jalvatec.commons.designsystem.newDs.components.primitive.chip.ChipVariant

/** The chips' style builders and state rules (moved out of the merged common2.CommonHelpers). */
object ChipHelpers {
    /**
     * Checks run in priority order: skeleton, disabled, selected and pressed, selected, pressed,
     * then plain. So a selected disabled chip gets disabledBackground, and a null state is decided
     * by selection alone.
     */
    @JvmStatic
    fun chipBackgroundColor(colors: ChipColors, state: ChipState?, selected: Boolean): Color {
        if (state == ChipState.Skeleton) {
            return colors.skeletonBackground
        }
        if (state == ChipState.Disable) {
            return colors.disabledBackground
        }
        if (selected && state == ChipState.Press) {
            return colors.selectedPressedBackground
        }
        if (selected) {
            return colors.selectedBackground
        }
        if (state == ChipState.Press) {
            return colors.pressedBackground
        }
        return colors.background
    }

    /**
     * Disabled and skeleton chips share disabledBorder whatever the selection; pressing never
     * changes the border.
     */
    @JvmStatic
    fun chipBorderColor(colors: ChipColors, state: ChipState?, selected: Boolean): Color {
        if (state != ChipState.Disable && state != ChipState.Skeleton) {
            if (selected) {
                return colors.selectedBorder
            }
            return colors.border
        }
        return colors.disabledBorder
    }

    /**
     * Disable and Skeleton stay as given. Any other chip that is selected or pressed becomes
     * Press, so Enable with selected true gives Press. Otherwise Selected stays Selected, and
     * every other state, null included, becomes Enable.
     */
    @JvmStatic
    fun resolveChipState(state: ChipState?, selected: Boolean): ChipState {
        val disabled = ChipState.Disable
        if (state == disabled) {
            return disabled
        }
        val skeleton = ChipState.Skeleton
        if (state == skeleton) {
            return skeleton
        }
        val pressed = ChipState.Press
        if (state != pressed && !selected) {
            val selectedState = ChipState.Selected
            if (state == selectedState) {
                return selectedState
            }
            return ChipState.Enable
        }
        return pressed
    }

    /**
     * All three variants get the same palette. The disabled background is the same container
     * surface as the plain background, so a disabled chip differs only by its border.
     */
    @JvmStatic
    fun createChipColors(variant: ChipVariant, tokens: DesignTokens): ChipColors {
        val ordinal = variant.ordinal
        if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
            throw NoWhenBranchMatchedException()
        }
        val palette = tokens.colors
        val background = palette.surface
        val border = palette.border
        val fill = palette.fill
        val surface = background.container
        return ChipColors(
            surface,
            border.primary,
            background.pressed,
            fill.primary,
            fill.primaryPressed,
            palette.accent.selected,
            surface,
            border.subtle,
            background.placeholder,
            fill.neutral
        )
    }

    @JvmStatic
    fun createChipDimensions(size: ChipSize, variant: ChipVariant, tokens: DesignTokens): ChipDimensions {
        val spacing = tokens.spacing
        val sizes = tokens.sizes
        val ordinal = variant.ordinal
        val horizontalPadding: Dp
        // Variant 2 gets large horizontal padding; variants 0 and 1 get medium.
        if (ordinal != 0 && ordinal != 1) {
            if (ordinal != 2) {
                throw NoWhenBranchMatchedException()
            }
            horizontalPadding = spacing.large
        } else {
            horizontalPadding = spacing.medium
        }
        val sizeOrdinal = size.ordinal
        // Size is only validated here: both sizes get the same height and icon sizes.
        if (sizeOrdinal != 0 && sizeOrdinal != 1) {
            throw NoWhenBranchMatchedException()
        }
        val height = sizes.height
        var trailingSize = sizes.iconSmall
        val gap = spacing.medium
        val leadingOrdinal = variant.ordinal
        val leadingSize: Dp
        // Variant 0 leads with iconLarge and the other variants with iconSmall. iconSmall is read
        // from trailingSize before variant 0 changes that value below.
        if (leadingOrdinal != 0) {
            if (leadingOrdinal != 1 && leadingOrdinal != 2) {
                throw NoWhenBranchMatchedException()
            }
            leadingSize = trailingSize
        } else {
            leadingSize = sizes.iconLarge
        }
        val trailingOrdinal = variant.ordinal
        // Example: variant 0 gives iconLarge leading and iconMedium trailing, while variant 2
        // gives iconSmall for both.
        if (trailingOrdinal != 0) {
            if (trailingOrdinal != 1 && trailingOrdinal != 2) {
                throw NoWhenBranchMatchedException()
            }
        } else {
            trailingSize = sizes.iconMedium
        }
        val iconLarge = sizes.iconLarge
        val avatar = sizes.avatarSize
        val contentGap = spacing.medium
        val label = tokens.typography.label
        val borderWidth = sizes.borderWidth
        val cornerRadius = sizes.cornerRadius
        // The order follows ChipDimensions, so the icon sizes land in iconAlpha and trailingAlpha,
        // and spacing.medium fills both itemSpacing and vertical.
        return ChipDimensions(
            height,
            horizontalPadding,
            gap,
            leadingSize,
            trailingSize,
            iconLarge,
            avatar,
            contentGap,
            label,
            borderWidth,
            cornerRadius
        )
    }
}
