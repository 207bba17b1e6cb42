/*
 * Builds a fixed-width, full-height thumbnail tile. ThumbnailBox frames a ThumbnailImage in a
 * clipped, bordered box and, when asked, lays SelectionCheckbox over its right edge. Every size
 * starts as a raw dp value and goes through DimensionsHelper.scale only when its config reports a
 * positive smallestScreenWidthDp. The selection state comes in from the caller, and neither
 * function stores or changes it.
 */
package net.jalvatec.commons.designsystem.component.thumbnail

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
import androidx.compose.ui.unit.dp

import net.jalvatec.commons.designsystem.component.ThumbnailImage
import net.jalvatec.commons.designsystem.theme.ThemeColors

import dimens.DimensionsHelper

/**
 * The width is used as given in dp, unlike the other sizes here, which are scaled. The height
 * comes from the parent's constraints through fillMaxHeight. The duration and iconLeft values pass
 * straight through to ThumbnailImage.
 */
@Composable
fun ThumbnailBox(
    imageUrl: String,
    duration: String,
    width: Float,
    modifier: Modifier = Modifier,
    showCheckbox: Boolean = false,
    isSelected: Boolean = false,
    iconLeft: Painter? = null
) {
    // Sizes are scaled by Pixel Perfect; the raw value is kept when it is not initialized
    val pixelPerfectConfig = DimensionsHelper.config
    // Each size repeats the same check. With an uninitialized helper, one composition logs a
    // warning for each value: three in this function and four more in SelectionCheckbox.
    var cornerRadius = 2f
    if (pixelPerfectConfig.smallestScreenWidthDp <= 0) {
        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
    } else {
        cornerRadius = DimensionsHelper.scale(cornerRadius)
    }
    var borderWidth = 1f
    if (pixelPerfectConfig.smallestScreenWidthDp <= 0) {
        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
    } else {
        borderWidth = DimensionsHelper.scale(borderWidth)
    }
    // The clip comes before the border, and the border has no shape of its own. So it is drawn
    // inside the rounded clip and takes its corners from it.
    Box(
        modifier = modifier
            .width(width.dp)
            .fillMaxHeight()
            .clip(RoundedCornerShape(cornerRadius.dp))
            .border(BorderStroke(borderWidth.dp, ThemeColors.borderColor)),
        contentAlignment = Alignment.BottomCenter
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // Starts at 0f, so the image keeps square corners at least while the helper is
            // uninitialized. The outer clip already rounds the tile.
            var imageCornerRadius = 0f
            if (pixelPerfectConfig.smallestScreenWidthDp <= 0) {
                Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
            } else {
                imageCornerRadius = DimensionsHelper.scale(imageCornerRadius)
            }
            ThumbnailImage(
                imageRes = imageUrl,
                duration = duration,
                modifier = Modifier.fillMaxWidth(),
                cornerShape = RoundedCornerShape(imageCornerRadius.dp),
                iconLeft = iconLeft,
            )
        }

        // The checkbox is drawn after the Column, so it sits above the image. Its own CenterEnd
        // alignment overrides the box's BottomCenter default.
        if (showCheckbox) {
            SelectionCheckbox(isSelected = isSelected, modifier = Modifier.Companion.align(Alignment.Companion.CenterEnd))
        }
    }
}

/**
 * Shows selection only. It takes no callback and passes null to Checkbox, so changing the state is
 * up to the caller recomposing with a new isSelected.
 */
@Composable
fun SelectionCheckbox(
    isSelected: Boolean,
    modifier: Modifier = Modifier
) {
    // Sizes are scaled by Pixel Perfect; the raw value is kept when it is not initialized
    val pixelPerfectConfig = DimensionsHelper.config
    var size = 40f
    if (pixelPerfectConfig.smallestScreenWidthDp <= 0) {
        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
    } else {
        size = DimensionsHelper.scale(size)
    }
    var padding = 10f
    if (pixelPerfectConfig.smallestScreenWidthDp <= 0) {
        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
    } else {
        padding = DimensionsHelper.scale(padding)
    }
    var borderWidth = 1f
    if (pixelPerfectConfig.smallestScreenWidthDp <= 0) {
        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
    } else {
        borderWidth = DimensionsHelper.scale(borderWidth)
    }
    var cornerRadius = 2f
    if (pixelPerfectConfig.smallestScreenWidthDp <= 0) {
        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
    } else {
        cornerRadius = DimensionsHelper.scale(cornerRadius)
    }
    // Padding follows size, so it is taken from inside the fixed square. With raw values, 40 dp
    // minus 10 dp on each side leaves a 20 dp square, where the background, the border and the
    // Checkbox are laid out.
    Box(
        modifier =
            modifier
                .size(size.dp)
                .padding(padding.dp)
                .background(
                    color = if (isSelected) ThemeColors.selectedColor else ThemeColors.unselectedColor,
                    shape = RectangleShape
                )
                .border(borderWidth.dp, ThemeColors.unselectedColor, RoundedCornerShape(cornerRadius.dp))
    ) {
        // The colors come from ThemeColors, so the Checkbox matches the background chosen above
        // for the same isSelected.
        Checkbox(
            checked = isSelected,
            onCheckedChange = null,
            colors = CheckboxDefaults.colors(
                checkedColor = ThemeColors.selectedColor,
                uncheckedColor = ThemeColors.uncheckedColor,
                checkmarkColor = ThemeColors.checkmarkColor
            )
        )
    }
}
