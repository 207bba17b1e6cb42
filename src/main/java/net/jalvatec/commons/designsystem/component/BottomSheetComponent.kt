/*
 * Shows a modal bottom sheet only while the visibility flag is true, with a drag handle drawn by
 * hand instead of Material's, and places the caller's content below it. The caller owns both the
 * sheet state and the flag, and gets dismissals through onDismissRequest. Every size goes through
 * a private Int extension that scales design values with DimensionsHelper, or uses them unscaled
 * when its config is not set.
 */
package net.jalvatec.commons.designsystem.component

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.jalvatec.commons.designsystem.theme.ThemeColors
import dimens.DimensionsHelper

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DynamicContentBottomSheet(
    isBottomSheetVisible: Boolean,
    bottomSheetState: SheetState,
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit,
) {
    // When the flag is false, nothing is composed, so the caller must set it to false on dismissal
    // for the sheet to go away.
    if (isBottomSheetVisible) {

        ModalBottomSheet(
            onDismissRequest = { onDismissRequest() },
            sheetState = bottomSheetState,
            containerColor = ThemeColors.sheetBackground,
            scrimColor = ThemeColors.scrim,
            dragHandle = null
        ) {
            // This outer box is painted in the handle color with 16-unit top corners, and its
            // 45-unit bottom padding leaves space under the content.
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 45.pixelPerfect())
                    .background(
                        ThemeColors.sheetHandle,
                        shape = RoundedCornerShape(
                            topStart = 16.pixelPerfect(),
                            topEnd = 16.pixelPerfect()
                        )
                    )
            ) {
                // The 4-unit top padding lets a strip of the outer handle color show above this
                // box's larger 22-unit corners, which reads as a rim.
                Box(
                    modifier = Modifier
                        .padding(top = 4.pixelPerfect())
                        .background(
                            ThemeColors.sheetBackground,
                            shape = RoundedCornerShape(
                                topStart = 22.pixelPerfect(),
                                topEnd = 22.pixelPerfect()
                            )
                        )
                ) {
                    Column {
                        // The padding comes before the height, so this row takes 8 units of
                        // padding plus 20 units of height, 28 in all, with the handle centered
                        // across it.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 8.pixelPerfect())
                                .height(20.pixelPerfect())
                                .background(ThemeColors.sheetBackground),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            // The handle is a 40 by 4 pill, and its bottom padding of 8 fits
                            // inside the row's 20 units.
                            Box(
                                modifier = Modifier
                                    .padding(bottom = 8.pixelPerfect())
                                    .size(40.pixelPerfect(), 4.pixelPerfect())
                                    .background(
                                        ThemeColors.sheetHandle,
                                        shape = RoundedCornerShape(4.pixelPerfect())
                                    ),
                            )
                        }
                        // Content starts 12 units below the handle row.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 12.pixelPerfect())
                        ) {
                            content()
                        }
                    }
                }
            }
        }
    }
}

// Scales a design size through Pixel Perfect, falling back to the raw value when it is not initialized.
private fun Int.pixelPerfect(): Dp {
    val value = toFloat()
    // A non-positive width means the config was never set, so for example 16 becomes 16.dp
    // unscaled, and the warning is logged on every call.
    if (DimensionsHelper.config.smallestScreenWidthDp <= 0) {
        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
        return value.dp
    }
    return DimensionsHelper.scale(value).dp
}
