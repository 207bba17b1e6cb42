/*
 * Draws a button's label row, with optional tinted icons on either side, and overlays a spinner
 * while loading. Both sit in one centered Box, so the row keeps its measured size while the
 * spinner covers its center. Button passes a transparent content color while loading, which hides
 * the row without changing the layout. Sizes, spacing and text style come from the
 * ButtonSizeStyle, and the spinner's variant comes from ButtonColors.
 */
package app.designsystem.button

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonEmphasis
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonSize
import androidx.compose.ui.unit.dp
import dimens.DimensionsHelper as DimensionScaler
import ui.spinner.Spinner

/**
 * Row content for Button. Button draws it by calling invoke from its RowScope content.
 */
internal class MaterialButtonContent(
    private val loading: Boolean,
    private val dimensions: ButtonSizeStyle,
    private val colors: ButtonColors,
    private val size: ButtonSize,
    private val leadingIcon: Painter?,
    private val contentColor: Color,
    private val text: String,
    emphasis: ButtonEmphasis,
    private val trailingIcon: Painter?,
) {
    /**
     * Takes the caller's RowScope explicitly because it is invoked from inside the Material
     * button's content lambda.
     */
    @Composable
    fun invoke(scope: RowScope): Unit = with(scope) {
        val iconSpacing = dimensions.iconSpacing
        val iconSize = dimensions.iconSize

        Box(contentAlignment = Alignment.Center, modifier = Modifier) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Leading icon. Nullability means it is optional.
                leadingIcon?.apply {
                    Image(
                        painter = this,
                        contentDescription = null,
                        modifier = Modifier.size(iconSize),
                        colorFilter = ColorFilter.tint(contentColor),
                    )
                    // The spacer follows the leading icon and precedes the trailing one, so gaps
                    // appear only next to icons that are present.
                    Spacer(Modifier.width(iconSpacing))
                }

                // Tinted with the same content color as the icons, so it disappears together with
                // them while loading.
                Text(
                    text = text,
                    color = contentColor,
                    modifier = Modifier.padding(vertical = dimensions.labelPaddingVertical),
                    maxLines = 1,
                    style = dimensions.textStyle,
                )

                // Trailing icon. Nullability means it is optional.
                trailingIcon?.apply {
                    Spacer(Modifier.width(iconSpacing))
                    Image(
                        painter = this,
                        contentDescription = null,
                        modifier = Modifier.size(iconSize),
                        colorFilter = ColorFilter.tint(contentColor),
                    )
                }
            }

            if (loading) {
                // For example, a Small button with an unconfigured scaler gets a 1.1 dp stroke;
                // once smallestScreenWidthDp is positive, DimensionScaler.scale adjusts that
                // value.
                val baseScale = when (size) {
                    ButtonSize.Small -> 1.1f
                    ButtonSize.Medium -> 1.6f
                    ButtonSize.Large -> 1.6f
                }
                // The value is only scaled once the scaler has been configured.
                val spinnerScale = if (DimensionScaler.config.smallestScreenWidthDp > 0) {
                    DimensionScaler.scale(baseScale)
                } else {
                    baseScale
                }
                // The spinner takes the icon size, so it matches the icons of the same button
                // size.
                Spinner(
                    variant = colors.spinnerVariant,
                    strokeWidth = spinnerScale.dp,
                    modifier = Modifier.size(iconSize),
                )
            }
        }
    }
}
