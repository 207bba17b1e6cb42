/*
 * Renders a button's inner content from the values given to the constructor, through an invoke
 * operator that runs inside a RowScope. Each padding, size and stroke width starts as a fixed dp
 * number and goes through DimensionScaler.scale whenever the configured scaling factor is above
 * zero. The enabled flag picks between a loading spinner and the label-plus-icon layout, and
 * whether an icon was given also changes the row's end padding.
 */
package app.compose.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.widgets.passThrough
import dimens.DimensionsHelper as DimensionScaler

class ButtonContent(
    private val icon: Painter?,
    private val enabled: Boolean,
    private val iconTint: Color,
    private val text: String?,
    private val textColor: Color,
    private val textStyle: TextStyle,
    private val iconSize: Dp
) {

    /**
     * This member extension needs both this ButtonContent and a RowScope as receivers, for example
     * with(buttonContent) { invoke() } inside a Row's content.
     */
    @Composable
    operator fun RowScope.invoke() {
        // The background is added to the RowScope before the inner Row (a pass-through modifier
        // that is never applied, so it draws nothing).
        Modifier.fillMaxWidth().passThrough()
        // Sizes are scaled only when a scaling factor is configured
        val scaling = DimensionScaler.config
        // Start padding is 16 in every case, while end padding is 16 without an icon and 8 with
        // one, and the icon adds its own 8 before it; with no factor and an icon this gives 16dp
        // start and 8dp end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = (if (scaling.factor > 0) DimensionScaler.scale(16f) else 16f).dp,
                    end = (if (icon == null) {
                        if (scaling.factor > 0) DimensionScaler.scale(16f) else 16f
                    } else {
                        if (scaling.factor > 0) DimensionScaler.scale(8f) else 8f
                    }).dp
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When enabled is true, the row holds only a white spinner, 18 square with a 2 stroke
            // before scaling, and neither text nor icon is drawn.
            if (enabled) {
                CircularProgressIndicator(
                    modifier = Modifier.size((if (scaling.factor > 0) DimensionScaler.scale(18f) else 18f).dp),
                    color = Color.White,
                    strokeWidth = (if (scaling.factor > 0) DimensionScaler.scale(2f) else 2f).dp
                )
            } else {
                // A null text draws nothing, so with no icon either the row is empty apart from
                // its padding.
                if (text != null) {
                    Text(
                        text = text,
                        color = textColor,
                        style = textStyle
                    )
                }
            }

            // The icon appears only while enabled is false, sized by the caller's iconSize, which
            // is already a Dp and does not go through the scaler.
            if (icon != null && !enabled) {
                Icon(
                    painter = icon,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = (if (scaling.factor > 0) DimensionScaler.scale(8f) else 8f).dp)
                        .size(iconSize),
                    tint = iconTint
                )
            }
        }
    }
}
