/*
 * Renders a centred "nothing found" message and shows caller-supplied content in a shared bottom
 * sheet only while a visibility flag is set. The message pads with 16 dp, scaled through
 * DimensionsHelper when its config reports a positive smallest screen width and left raw
 * otherwise. ShowSorryMessageBottomSheet passes its content, sheet state and dismiss callback
 * straight to CustomBottomSheet.
 */
package net.jalvatec.features.favoritevideos.component

import android.util.Log
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.jalvatec.commons.designsystem.component.CustomBottomSheet
import net.jalvatec.commons.designsystem.theme.AppTypography
import net.jalvatec.commons.designsystem.theme.ThemeColors
import net.jalvatec.features.favoritevideos.R
import dimens.DimensionsHelper

@Composable
fun FavoriteVideosSorryMessageBottomSheet() {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        val padding = 16.dp
        val pixelPerfectConfig = DimensionsHelper.config
        // Falls back to the unscaled value while Pixel Perfect is not initialized
        val bottomPadding = if (pixelPerfectConfig.smallestScreenWidthDp <= 0) {
            Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
            padding
        } else {
            DimensionsHelper.scale(padding)
        }
        // The same check runs once for each side, so an uninitialized config logs the warning
        // three times per composition.
        val startPadding = if (pixelPerfectConfig.smallestScreenWidthDp <= 0) {
            Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
            padding
        } else {
            DimensionsHelper.scale(padding)
        }
        val endPadding = if (pixelPerfectConfig.smallestScreenWidthDp <= 0) {
            Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
            padding
        } else {
            DimensionsHelper.scale(padding)
        }
        // No top padding is applied. Only start, end and bottom use the computed value.
        Text(
            text = stringResource(id = R.string.nothing_found), modifier = Modifier.padding(
                start = startPadding,
                end = endPadding,
                bottom = bottomPadding
            ), style = AppTypography.messageTextStyle,
            color = ThemeColors.messageTextColor
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowSorryMessageBottomSheet(
    isVisible: Boolean,
    bottomSheetState: SheetState,
    onDismissRequest: () -> Unit, content: @Composable () -> Unit
) {
    // When isVisible is false the sheet is not composed at all, which is why CustomBottomSheet
    // only ever receives true.
    if (isVisible) {
        CustomBottomSheet(
            isVisible = true,
            bottomSheetState = bottomSheetState,
            bottomSheetContent = content,
            onDismissRequest = onDismissRequest
        )
    }
}
