/*
 * Draws the body of a bottom sheet that asks whether to delete the selected videos. It stacks a
 * full-width delete button, a divider and a clickable quit label, all centered horizontally. Both
 * actions go back to the caller through the two callbacks, and the sheet keeps no state of its
 * own.
 */
package net.jalvatec.features.myvideos.download.downloadcomponent

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.jalvatec.commons.designsystem.component.button.CustomButton
import net.jalvatec.commons.designsystem.theme.AppTypography
import net.jalvatec.commons.designsystem.theme.ThemeColors
import net.jalvatec.features.myvideos.R
import dimens.DimensionsHelper

@Composable
fun BottomSheetDeleteVideo(
    modifier: Modifier = Modifier,
    onClickDeleteBottomSheet: () -> Unit,
    onClickQuitBottomSheet: () -> Unit,
    count: Int = 0
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The count is passed as a format argument to the string resource, so with the default of
        // 0 the text is formatted with zero.
        val deleteSelectedText = stringResource(R.string.delete_bottom_sheet_text, count)
        // Read once and reused for all three padding checks below. A smallestScreenWidthDp of zero
        // or less is what counts as not initialized.
        val pixelPerfectConfig = DimensionsHelper.config
        // Sizes fall back to their raw values while Pixel Perfect is not initialized
        val buttonPadding = if (pixelPerfectConfig.smallestScreenWidthDp <= 0) {
            // Logged on every recomposition while not initialized, once per padding value, so up
            // to three warnings per pass.
            Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
            16f
        } else {
            // Otherwise the base value of 16 goes through DimensionsHelper.scale, and the
            // resulting Float is then used as a dp value.
            DimensionsHelper.scale(16f)
        }
        CustomButton(
            onClick = onClickDeleteBottomSheet,
            text = deleteSelectedText,
            modifier = Modifier
                .fillMaxWidth().padding(horizontal = buttonPadding.dp),
            backgroundColor = ThemeColors.secondary,
            textColor = ThemeColors.textPrimary
        )
        // Follows the same fallback rule as the button padding, applied here to the divider's
        // vertical spacing.
        val dividerPadding = if (pixelPerfectConfig.smallestScreenWidthDp <= 0) {
            Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
            16f
        } else {
            DimensionsHelper.scale(16f)
        }
        Divider(
            modifier = Modifier.padding(vertical = dividerPadding.dp),
            color = ThemeColors.divider
        )
        val quitText = stringResource(R.string.quit)
        val quitPadding = if (pixelPerfectConfig.smallestScreenWidthDp <= 0) {
            Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
            16f
        } else {
            DimensionsHelper.scale(16f)
        }
        // clickable comes after padding, so the bottom padding lies outside the tappable area of
        // the label.
        Text(
            text = quitText,
            modifier = Modifier
                .padding(bottom = quitPadding.dp)
                .clickable(onClick = onClickQuitBottomSheet),
            color = ThemeColors.textPrimary,
            style = AppTypography.title
        )
    }
}
