/*
 * Renders a design-system button by resolving size tokens and a color set from the current theme,
 * then delegating to Material3's Button with ripple turned off. The caller's state is merged with
 * the live press state from a shared interaction source into one effective ButtonState. That state
 * picks the background and text colors from the ButtonColors chosen by appearance and emphasis
 * ordinal. The size-specific ButtonSizeStyle, the colors and the icons are handed to
 * MaterialButtonContent, which lays out the row and, while loading, the spinner.
 */
@file:JvmName("ButtonKt2")
package app.designsystem.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonAppearance
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonEmphasis
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonSize
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonState
import net.jalvatec.commons.designsystem.newDs.components.primitive.spinner.SpinnerVariant
import app.brush.ProductThemeHolder
import kotlin.NoWhenBranchMatchedException

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun Button(
    text: String,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Medium,
    emphasis: ButtonEmphasis = ButtonEmphasis.Primary,
    appearance: ButtonAppearance = ButtonAppearance.Fill,
    state: ButtonState = ButtonState.Rest,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    onClick: () -> Unit = {},
) {
    // Theme tokens come from a composition local, so every dimension and color below follows the
    // nearest provided theme.
    val tokens = ProductThemeHolder.themeLocal.current
    // Remembered so the same source survives recomposition. It is also passed to the Material
    // button below, which emits the press interactions that collectIsPressedAsState observes.
    val interactionSource = remember { MutableInteractionSource() }
    val isLoading = state == ButtonState.Loading
    val pressed by interactionSource.collectIsPressedAsState()
    // Only Disable turns the Material button off; a loading button stays enabled and still
    // delivers onClick.
    val isEnabled = state != ButtonState.Disable
    // Precedence is Disable, then Loading, then the live press, then Rest. For example, a button
    // given Loading and held down resolves to Loading, and one given Press but not held down
    // resolves to Rest.
    val buttonState = when {
        state == ButtonState.Disable -> ButtonState.Disable
        isLoading -> ButtonState.Loading
        pressed -> ButtonState.Press
        else -> ButtonState.Rest
    }
    // Medium and Large share the labelMedium text style; Large differs by its taller height,
    // larger icons and medium horizontal and vertical padding.
    val dimensions = when (size) {
        ButtonSize.Small -> ButtonSizeStyle(
            height = tokens.dimensions.buttonHeightSmall,
            paddingHorizontal = tokens.spacing.small,
            iconSize = tokens.dimensions.iconSmall,
            textStyle = tokens.typography.labelSmall,
            iconSpacing = tokens.spacing.extraSmall,
            labelPaddingVertical = tokens.spacing.small
        )

        ButtonSize.Medium -> ButtonSizeStyle(
            height = tokens.dimensions.buttonHeightMedium,
            paddingHorizontal = tokens.spacing.small,
            iconSize = tokens.dimensions.iconMedium,
            textStyle = tokens.typography.labelMedium,
            iconSpacing = tokens.spacing.extraSmall,
            labelPaddingVertical = tokens.spacing.small
        )

        ButtonSize.Large -> ButtonSizeStyle(
            height = tokens.dimensions.buttonHeightLarge,
            paddingHorizontal = tokens.spacing.medium,
            iconSize = tokens.dimensions.iconLarge,
            textStyle = tokens.typography.labelMedium,
            iconSpacing = tokens.spacing.extraSmall,
            labelPaddingVertical = tokens.spacing.medium
        )
    }
    val themeColors = tokens.colors
    val fillColors = themeColors.fill
    val surfaceColors = themeColors.surface
    val contentColors = themeColors.content
    // Emphasis is matched by its declaration order.
    val colors = when (appearance) {
        // Ordinals 0 to 3 are handled; any emphasis with a higher ordinal throws
        // NoWhenBranchMatchedException during composition.
        ButtonAppearance.Fill -> when (emphasis.ordinal) {
            0 -> ButtonColors(
                restBackground = fillColors.primary,
                restText = contentColors.onFill,
                pressBackground = fillColors.primaryPressed,
                disableBackground = fillColors.primary,
                disableText = contentColors.onFillDisabled,
                loadingBackground = fillColors.primary,
                spinnerVariant = SpinnerVariant.AdaptiveInvert,
            )

            1 -> ButtonColors(
                restBackground = fillColors.secondary,
                restText = themeColors.staticContent.primary,
                pressBackground = fillColors.secondaryPressed,
                disableBackground = surfaceColors.subtle,
                disableText = contentColors.disabled,
                loadingBackground = fillColors.secondary,
                spinnerVariant = SpinnerVariant.StaticDefault,
            )

            2 -> ButtonColors(
                restBackground = surfaceColors.subtle,
                restText = contentColors.primary,
                pressBackground = surfaceColors.subtlePressed,
                disableBackground = surfaceColors.subtle,
                disableText = contentColors.disabled,
                loadingBackground = surfaceColors.subtle,
                spinnerVariant = SpinnerVariant.AdaptiveDefault,
            )

            // For this emphasis the fill appearance makes background and text transparent in every
            // state.
            3 -> ButtonColors(
                restBackground = Color.Transparent,
                restText = Color.Transparent,
                pressBackground = Color.Transparent,
                disableBackground = Color.Transparent,
                disableText = Color.Transparent,
                loadingBackground = Color.Transparent,
                spinnerVariant = SpinnerVariant.AdaptiveDefault,
            )

            else -> throw NoWhenBranchMatchedException()
        }

        ButtonAppearance.Ghost -> when (emphasis.ordinal) {
            0 -> ButtonColors(
                restBackground = Color.Transparent,
                restText = contentColors.primary,
                pressBackground = surfaceColors.subtle,
                disableBackground = Color.Transparent,
                disableText = contentColors.disabled,
                loadingBackground = Color.Transparent,
                spinnerVariant = SpinnerVariant.AdaptiveDefault,
            )

            1 -> ButtonColors(
                restBackground = Color.Transparent,
                restText = contentColors.secondary,
                pressBackground = surfaceColors.subtle,
                disableBackground = Color.Transparent,
                disableText = contentColors.disabled,
                loadingBackground = Color.Transparent,
                spinnerVariant = SpinnerVariant.AdaptiveDefault,
            )

            // Unlike the other ghost emphases, pressing does not change the background here, and
            // with ripple disabled nothing else marks the press.
            2 -> ButtonColors(
                restBackground = Color.Transparent,
                restText = contentColors.primary,
                pressBackground = Color.Transparent,
                disableBackground = Color.Transparent,
                disableText = contentColors.disabled,
                loadingBackground = Color.Transparent,
                spinnerVariant = SpinnerVariant.AdaptiveDefault,
            )

            3 -> ButtonColors(
                restBackground = Color.Transparent,
                restText = contentColors.tertiary,
                pressBackground = surfaceColors.subtle,
                disableBackground = Color.Transparent,
                disableText = contentColors.disabled,
                loadingBackground = Color.Transparent,
                spinnerVariant = SpinnerVariant.AdaptiveDefault,
            )

            else -> throw NoWhenBranchMatchedException()
        }
    }

    // Despite its name, this returns the background color for a state, which Material receives as
    // both the enabled and disabled container color.
    @Composable
    fun contentColorFor(state: ButtonState) = when (state) {
        ButtonState.Rest -> colors.restBackground
        ButtonState.Press -> colors.pressBackground
        ButtonState.Disable -> colors.disableBackground
        ButtonState.Loading -> colors.loadingBackground
    }

    // Press reuses restText and Loading yields transparent text, both fixed inside ButtonColors.
    @Composable
    fun textColorFor(state: ButtonState): Color = when (state) {
        ButtonState.Rest -> colors.restText
        ButtonState.Press -> colors.pressText
        ButtonState.Disable -> colors.disableText
        ButtonState.Loading -> colors.loadingText
    }
    val backgroundColor = contentColorFor(buttonState)
    val textColor = textColorFor(buttonState)
    // For Loading, textColor is already transparent, so this keeps loading content hidden. The
    // icons and label in MaterialButtonContent are drawn with this color, which leaves only the
    // spinner visible.
    val contentColor = if (isLoading) Color.Transparent else textColor

    // Ripple is removed so that press feedback comes only from the pressBackground swap.
    CompositionLocalProvider(LocalRippleConfiguration provides null) {
        androidx.compose.material3.Button(
            onClick = onClick,
            modifier = modifier,
            enabled = isEnabled,
            colors = ButtonDefaults.buttonColors(
                containerColor = backgroundColor,
                contentColor = textColor,
                disabledContainerColor = backgroundColor,
                disabledContentColor = textColor,
            ),
            interactionSource = interactionSource,
            content = { MaterialButtonContent(
                isLoading,
                dimensions,
                colors,
                size,
                leadingIcon,
                contentColor,
                text,
                emphasis,
                trailingIcon
            ).invoke(this) },
        )
    }
}
