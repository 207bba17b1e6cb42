/*
 * Shows a modal bottom sheet with a custom two-layer rounded top and its own drag handle bar, then
 * places the caller's content in a row below it. Nothing is composed unless isVisible is true, so
 * the caller owns both that flag and bottomSheetState, which goes straight to ModalBottomSheet,
 * and should clear the flag from onDismissRequest.
 */
package net.jalvatec.commons.designsystem.component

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import dimens.scaledDp
import net.jalvatec.commons.designsystem.theme.ThemeColors

/**
 * ModalBottomSheet and SheetState are experimental Material 3 APIs, hence the opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomBottomSheet(
    isVisible: Boolean,
    bottomSheetState: SheetState,
    onDismissRequest: () -> Unit,
    bottomSheetContent: @Composable () -> Unit,
) {
    // When the flag is false the sheet leaves composition outright rather than animating out
    // through bottomSheetState.
    if (isVisible) {
        val containerColor = ThemeColors.surface
        val scrimColor = ThemeColors.scrim
        // The default drag handle is turned off with null because a custom bar is drawn further
        // down instead.
        ModalBottomSheet(
            onDismissRequest = { onDismissRequest() },
            sheetState = bottomSheetState,
            containerColor = containerColor,
            scrimColor = scrimColor,
            dragHandle = null,
        ) {
            // Sizes are scaled by Pixel Perfect when it is initialized, otherwise used as they are.
            val outerColor = ThemeColors.divider
            // Outer rounded box.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 45.scaledDp)
                    .background(outerColor, RoundedCornerShape(topStart = 16.scaledDp, topEnd = 16.scaledDp)),
            ) {
                // The inner box starts 4 units below the divider-colored outer box, so the outer
                // color shows as a thin rim across the top, widening at the corners where the 22
                // radius is larger than the outer 16.
                val innerColor = ThemeColors.surface
                // Only the top value, the 4 handle height, is applied.
                Box(
                    modifier = Modifier
                        .padding(top = 4.scaledDp)
                        .background(innerColor, RoundedCornerShape(topStart = 22.scaledDp, topEnd = 22.scaledDp)),
                ) {
                    Column {
                        // The row content is 20 high under 8 of top padding; the bar box is 12
                        // high with its padding and is centered, so the 4-high bar is drawn from 4
                        // to 8 below the row's top.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 8.scaledDp)
                                .height(20.scaledDp)
                                .background(innerColor, RectangleShape),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Drag handle bar
                            Box(
                                Modifier
                                    .padding(bottom = 8.scaledDp)
                                    .size(40.scaledDp, 4.scaledDp)
                                    .background(outerColor, RoundedCornerShape(4.scaledDp)),
                            )
                        }
                        // Caller content is laid out horizontally, 12 below the handle row and
                        // centered vertically.
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(top = 12.scaledDp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            bottomSheetContent()
                        }
                    }
                }
            }
        }
    }
}
