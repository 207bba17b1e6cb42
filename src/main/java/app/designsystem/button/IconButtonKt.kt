/*
 * Turns the size, appearance, emphasis and state options of an icon button into concrete
 * dimensions and colours read from the theme tokens. It then hands them to IconButtonContent
 * inside a scope where the ripple is switched off. Size resolves to an IconButtonSizeStyle, and
 * appearance with emphasis resolves to an IconButtonColors, both chosen by enum ordinal. A
 * remembered interaction source feeds the pressed flag and is also passed to the clickable in
 * IconButtonContent, so the colour choice and the click handling see the same presses. On each
 * recomposition, the state then picks which colour fields are used.
 */
package app.designsystem.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import app.design.tokens.DesignTokens
import kotlin.NoWhenBranchMatchedException
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonAppearance
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonSize
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonState
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.IconButtonEmphasis
import net.jalvatec.commons.designsystem.newDs.components.primitive.spinner.SpinnerVariant
import app.brush.ProductThemeHolder

/**
 * Picks sizes and colours from ButtonSize, IconButtonEmphasis, ButtonAppearance and ButtonState,
 * then draws IconButtonContent. The badge count is fixed at 0, so no badge is drawn from here.
 * The defaults are Medium size, Rest state, an empty description and no colour override.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IconButton(
    icon: Painter,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Medium,
    emphasis: IconButtonEmphasis,
    appearance: ButtonAppearance,
    state: ButtonState? = ButtonState.Rest,
    contentDescription: String? = "",
    onClick: () -> Unit,
    colorInitiate: Color? = null,
) {
    // Tokens are read from a composition local, so a theme change recomposes the button. Every
    // size and colour below comes from this one object.
    val tokens: DesignTokens = ProductThemeHolder.themeLocal.current
    val spacing = tokens.spacing
    val buttonDimensions = tokens.dimensions
    // Ordinals 0, 1 and 2 use the small, medium and large dimension and spacing tokens.
    val iconSizeStyle: IconButtonSizeStyle = when (size.ordinal) {
        0 -> IconButtonSizeStyle(
            buttonSize = buttonDimensions.iconButtonSmall,
            padding = spacing.small,
        )
        1 -> IconButtonSizeStyle(
            buttonSize = buttonDimensions.iconButtonMedium,
            padding = spacing.medium,
        )
        2 -> IconButtonSizeStyle(
            buttonSize = buttonDimensions.iconButtonLarge,
            padding = spacing.large,
        )
        else -> throw NoWhenBranchMatchedException()
    }
    // These colour groups are read once from tokens.colors. Most icon colours below come from
    // adaptiveColors, and most backgrounds come from shapes or colorScheme.
    val shortsColors = tokens.colors
    val shapes = shortsColors.shapes
    val colorScheme = shortsColors.colorScheme
    val adaptiveColors = shortsColors.adaptiveColors
    // The outer branch is the appearance ordinal and the inner branch is the emphasis ordinal,
    // which gives six fixed combinations. Any other ordinal throws NoWhenBranchMatchedException.
    // Example: appearance 0 with emphasis 1 picks accentFill with onAccent icons.
    val iconButtonColors: IconButtonColors = when (appearance.ordinal) {
        // In each of these three branches, loadingBackgroundColor equals backgroundColor, so
        // loading keeps the rest fill. Emphasis 1 and 2 both fall back to colorScheme.subtle when
        // disabled.
        0 -> when (emphasis.ordinal) {
            0 -> IconButtonColors(
                backgroundColor = shapes.neutralFill,
                iconColor = adaptiveColors.onNeutralFill,
                pressBackgroundColor = shapes.neutralFillPressed,
                disableBackgroundColor = shapes.neutralFillDisabled,
                disableIconColor = adaptiveColors.onNeutralFillDisabled,
                loadingBackgroundColor = shapes.neutralFill,
                spinnerVariant = SpinnerVariant.AdaptiveInvert,
            )
            // Only this combination uses SpinnerVariant.StaticDefault and the staticColors icon
            // colours instead of adaptiveColors.
            1 -> IconButtonColors(
                backgroundColor = shapes.accentFill,
                iconColor = shortsColors.staticColors.onAccent,
                pressBackgroundColor = shapes.accentFillPressed,
                disableBackgroundColor = colorScheme.subtle,
                disableIconColor = shortsColors.staticColors.onAccentDisabled,
                loadingBackgroundColor = shapes.accentFill,
                spinnerVariant = SpinnerVariant.StaticDefault,
            )
            2 -> IconButtonColors(
                backgroundColor = colorScheme.subtle,
                iconColor = adaptiveColors.onSubtle,
                pressBackgroundColor = colorScheme.subtlePressed,
                disableBackgroundColor = colorScheme.subtle,
                disableIconColor = adaptiveColors.disabled,
                loadingBackgroundColor = colorScheme.subtle,
                spinnerVariant = SpinnerVariant.AdaptiveDefault,
            )
            else -> throw NoWhenBranchMatchedException()
        }
        1 -> when (emphasis.ordinal) {
            // With appearance ordinal 1, the rest, disabled and loading backgrounds are all
            // Color.Transparent, so only pressing changes the background.
            0 -> IconButtonColors(
                backgroundColor = Color.Transparent,
                iconColor = adaptiveColors.neutral,
                pressBackgroundColor = colorScheme.subtle,
                disableBackgroundColor = Color.Transparent,
                disableIconColor = adaptiveColors.disabled,
                loadingBackgroundColor = Color.Transparent,
                spinnerVariant = SpinnerVariant.AdaptiveDefault,
            )
            1 -> IconButtonColors(
                backgroundColor = Color.Transparent,
                iconColor = adaptiveColors.accent,
                pressBackgroundColor = colorScheme.subtle,
                disableBackgroundColor = Color.Transparent,
                disableIconColor = adaptiveColors.disabled,
                loadingBackgroundColor = Color.Transparent,
                spinnerVariant = SpinnerVariant.AdaptiveDefault,
            )
            // Within appearance 1, only this emphasis uses statusPressed as its press background;
            // the other two use colorScheme.subtle.
            2 -> IconButtonColors(
                backgroundColor = Color.Transparent,
                iconColor = adaptiveColors.status,
                pressBackgroundColor = colorScheme.statusPressed,
                disableBackgroundColor = Color.Transparent,
                disableIconColor = adaptiveColors.disabled,
                loadingBackgroundColor = Color.Transparent,
                spinnerVariant = SpinnerVariant.AdaptiveDefault,
            )
            else -> throw NoWhenBranchMatchedException()
        }
        else -> throw NoWhenBranchMatchedException()
    }
    // remember keeps one interaction source across recompositions. A new source on each
    // recomposition would drop the pressed state that collectIsPressedAsState is tracking.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // Loading also turns enabled off. A null state counts as enabled and not loading, and gets the
    // rest colours.
    val enabled: Boolean = state != ButtonState.Disable && state != ButtonState.Loading
    val loading: Boolean = state == ButtonState.Loading
    // The checks run in a fixed order: Disable wins over a press, and a press wins over loading.
    // Example: Rest while pressed gives pressBackgroundColor, while Disable while pressed still
    // gives disableBackgroundColor.
    val backgroundColor: Color = if (state == ButtonState.Disable) iconButtonColors.disableBackgroundColor
    else if (pressed) iconButtonColors.pressBackgroundColor
    else if (loading) iconButtonColors.loadingBackgroundColor
    else iconButtonColors.backgroundColor
    // While loading, the icon is transparent; the spinner is drawn in place of the icon in that
    // state.
    val iconColor: Color =
        if (state == ButtonState.Disable) iconButtonColors.disableIconColor
        else if (loading) Color.Transparent
        else iconButtonColors.iconColor
    // When colorInitiate is not null, it replaces the state-based tint in every state, including
    // Disable and Loading.
    val iconTint: Color = colorInitiate ?: iconColor
    // No ripple: the press colours above are the only press feedback.
    CompositionLocalProvider(LocalRippleConfiguration provides null) {
        // A badgeCount of 0 skips the badge branch in IconButtonContent. Emphasis and appearance
        // are read there only to pick that badge's tone.
        IconButtonContent(
            modifier = modifier,
            style = iconSizeStyle,
            tokens = tokens,
            color = backgroundColor,
            interactionSource = interactionSource,
            enabled = enabled,
            onClick = onClick,
            loading = loading,
            badgeCount = 0,
            emphasis = emphasis,
            appearance = appearance,
            sizeStyle = iconButtonColors,
            icon = icon,
            contentDescription = contentDescription,
            iconTint = iconTint,
        )
    }
}
