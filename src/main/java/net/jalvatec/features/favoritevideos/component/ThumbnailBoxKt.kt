/*
 * Draws a fixed-width, full-height video thumbnail tile with a thin themed border and can lay a
 * read-only selection checkbox over its top-end corner. Corner radii, border widths and checkbox
 * sizes go through the private Dp scale extension, which uses DimensionsHelper once its
 * configuration is set. ThumbnailBox fills the tile with the image and hands the overlay to
 * SelectionCheckbox, which only shows the state it is given.
 */
package net.jalvatec.features.favoritevideos.component

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.jalvatec.commons.designsystem.component.ThumbnailImage
import net.jalvatec.commons.designsystem.theme.ThemeColors
import dimens.DimensionsHelper

// Scales a design size with Pixel Perfect; keeps the raw size while it is not initialized.
private val Dp.scale: Dp
    get() {
        if (DimensionsHelper.config.smallestScreenWidthDp <= 0) {
            Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
            return this
        }
        // The raw float of the design size is passed in and the scaled float is turned back into
        // dp.
        return DimensionsHelper.scale(value).dp
    }

@Composable
fun ThumbnailBox(
    imageUrl: String,
    duration: String,
    showCheckbox: Boolean,
    isSelected: Boolean,
    width: Float,
    modifier: Modifier = Modifier,
    iconLeft: Painter? = null
) {
    // The width parameter is applied as plain dp without scaling, unlike the corner and border
    // sizes. Because clip comes before border, the border is drawn inside the rounded clip.
    Box(
        contentAlignment = Alignment.CenterEnd,
        modifier = modifier
            .width(width.dp)
            .fillMaxHeight()
            .clip(RoundedCornerShape(2.dp.scale))
            .border(BorderStroke(1.dp.scale, ThemeColors.border))
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.Start
        ) {
            ThumbnailImage(
                imageRes = imageUrl,
                duration = duration,
                modifier = Modifier.fillMaxWidth(),
                cornerShape = RoundedCornerShape(0.dp.scale),
                iconLeft = iconLeft
            )
        }

        // When showCheckbox is false, isSelected has no visible effect. The TopEnd alignment
        // overrides the box's CenterEnd.
        if (showCheckbox) {
            SelectionCheckbox(
                isSelected = isSelected,
                modifier = Modifier
                    .align(Alignment.TopEnd)
            )
        }
    }
}

@Composable
fun SelectionCheckbox(isSelected: Boolean, modifier: Modifier = Modifier) {
    // Padding comes before background and border, so both cover only the inner square: 40 minus 2
    // times 10 leaves 20 dp before scaling.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .size(40.dp.scale)
            .padding(10.dp.scale)
            .background(
                color = if (isSelected) ThemeColors.accent else ThemeColors.surface,
                shape = RectangleShape
            )
            .border(
                width = 1.dp.scale,
                color = ThemeColors.surface,
                shape = RoundedCornerShape(2.dp.scale)
            )
    ) {
        // With a null onCheckedChange the checkbox only displays isSelected, so the caller has to
        // change the selection.
        Checkbox(
            checked = isSelected,
            onCheckedChange = null,
            colors = CheckboxDefaults.colors(
                checkedColor = ThemeColors.accent,
                uncheckedColor = ThemeColors.outline,
                checkmarkColor = ThemeColors.onAccent
            ),
        )
    }
}
