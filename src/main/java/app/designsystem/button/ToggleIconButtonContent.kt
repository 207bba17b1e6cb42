package app.designsystem.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

import app.design.tokens.DesignTokens

import ui.spinner.Spinner

/**
 * Renders the inner content of an [ToggleIconButton], handling both the icon
 * display and the loading [Spinner] indicator.
 *
 * This composable draws the button's background, centers its content,
 * and conditionally shows either the provided icon or a spinner
 * depending on the [loading] flag.
 *
 * # Features
 * - Dynamically updates background and icon color based on [containerColor]
 *   and [iconTint] resolved from the current button state.
 * - Displays a loading [Spinner] when [loading] is `true`,
 *   replacing the icon.
 * - Maintains consistent button dimensions using the provided [size] style.
 *
 * @param modifier External [Modifier] passed down from [ToggleIconButton], used to
 *                 apply layout adjustments and user customization.
 * @param size Defines the button’s dimensions and padding according to
 *             [IconButtonSizeStyle].
 * @param tokens The theme-based design tokens; supplies the corner radius
 *               of the button shape.
 * @param containerColor The resolved background color for the button,
 *                       based on the current [ButtonState].
 * @param interactionSource The [MutableInteractionSource] controlling press,
 *                          hover, and focus interactions.
 * @param enabled Whether the button is enabled for interaction.
 * @param onClick Callback invoked when the user clicks the button.
 * @param loading Indicates whether a loading state should be shown,
 *                which replaces the icon with a [Spinner] component.
 * @param colors The color set of the button; supplies the spinner variant.
 * @param painter The [Painter] used to render the button's visible icon.
 * @param contentDescription Optional accessibility label describing the button’s action.
 * @param iconTint The resolved color tint for the icon content,
 *                 derived from the current [ButtonState].
 *
 * @see ToggleIconButtonColors
 * @see ToggleIconButtonEmphasis
 * @see IconButtonSizeStyle
 * @see ButtonSize
 * @see Spinner
 */
@Composable
fun ToggleIconButtonContent(
    modifier : Modifier,
    size: IconButtonSizeStyle,
    tokens: DesignTokens,
    containerColor: Color,
    interactionSource: MutableInteractionSource,
    enabled: Boolean,
    onClick: () -> Unit,
    loading: Boolean,
    colors: ToggleIconButtonColors,
    painter: Painter,
    contentDescription: String?,
    iconTint: Color
){
    // The size is applied before clip so the rounded shape covers the whole button. Clip comes
    // before background so the fill follows the rounded corners. With indication = null there is
    // no built-in press effect, so the caller must show pressed state through containerColor.
    Box(
        modifier = modifier.size(size.buttonSize)
            .clip(RoundedCornerShape(tokens.sizing.radius))
            .background(containerColor)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = onClick
            )
    ){
        // Both branches inset their content by the size's padding inside the button bounds
        if (loading) Box(
            modifier = Modifier.matchParentSize().padding(size.padding),
            contentAlignment = Alignment.Center
        ) {
            // The spinner fills the padded area. Its look comes only from colors.spinnerVariant,
            // not from containerColor or iconTint.
            Spinner(colors.spinnerVariant, Modifier.fillMaxSize())
        } else Box(
            modifier = Modifier.matchParentSize().padding(size.padding),
            contentAlignment = Alignment.Center
        ) {
            // fillMaxSize scales the icon to the padded box. With a uniform padding, a 40 dp
            // button with 8 dp padding gives a 24 dp icon.
            Icon(
                painter = painter, contentDescription = contentDescription,
                modifier = Modifier.fillMaxSize(), tint = iconTint
            )
        }
    }

}
