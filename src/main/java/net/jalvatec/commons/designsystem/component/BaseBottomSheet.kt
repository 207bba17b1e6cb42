/*
 * Shows a modal bottom sheet that has no default drag handle and draws its own top strip and
 * handle, coloured by DialogBottomSheetTheme. BaseModalBottomSheet uses the caller's SheetState or
 * remembers its own. It wires SharedEvents.sharedEventsFlow to onDismissRequest and composes the
 * sheet only while isVisible is true. BottomSheetContent stacks an inset background box over an
 * indicator-coloured box, so a thin band of indicator colour frames the top, then places the
 * caller's content in a column. Every size passes through scaledDp.
 */
@file:JvmName("BaseBottomSheet")
package net.jalvatec.commons.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import co.cytadex.base.SharedEvents
import co.cytadex.general.utils.DialogBottomSheetTheme
import dimens.DimensionsHelper
import net.jalvatec.commons.designsystem.component.composehelper.CollectLatestOnStart
import theme.ColorPalette

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaseModalBottomSheet(
    isVisible: Boolean,
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    theme: DialogBottomSheetTheme = DialogBottomSheetTheme.BLACK,
    sheetState: SheetState? = null,
) {
    // A remembered state with skipPartiallyExpanded = true makes the sheet open fully, never at
    // half height.
    val state = sheetState ?: rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // This is set up whether or not isVisible is true, so a shared event can call onDismissRequest
    // even while no sheet is showing.
    CollectLatestOnStart(
        flow = SharedEvents.sharedEventsFlow,
    ) {
        onDismissRequest()
    }

    // When isVisible turns false, ModalBottomSheet leaves composition entirely, while the
    // remembered state survives for the next opening.
    if (isVisible) {
        // dragHandle is null because BottomSheetContent draws its own handle, and
        // statusBarsPadding keeps the sheet below the status bar.
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            modifier = modifier.composed { Modifier.statusBarsPadding() },
            sheetState = state,
            containerColor = theme.themeBackgroundColor(),
            scrimColor = ColorPalette.Scrim,
            dragHandle = null,
        ) {
            BottomSheetContent(
                theme = theme,
                content = content,
            )
        }
    }
}

@Composable
fun BottomSheetContent(
    theme: DialogBottomSheetTheme,
    content: @Composable ColumnScope.() -> Unit,
) {
    val backgroundColor = theme.themeBackgroundColor()
    // SECONDARY uses the same colours as BLACK here and in themeBackgroundColor.
    val indicatorColor = when (theme) {
        DialogBottomSheetTheme.BLACK -> ColorPalette.Navy
        DialogBottomSheetTheme.SECONDARY -> ColorPalette.Navy
        DialogBottomSheetTheme.PRIMARY -> ColorPalette.Silver
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 45.scaledDp())
            .background(
                color = indicatorColor,
                shape = RoundedCornerShape(16.scaledDp(), 16.scaledDp(), 0.dp, 0.dp),
            )
    ) {
        // The 4 scaled-dp top padding lets the outer indicator colour show as a band above this
        // box, and the larger 22 radius exposes a little more of it at the corners.
        Box(
            modifier = Modifier
                .padding(top = 4.scaledDp())
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(22.scaledDp(), 22.scaledDp(), 0.dp, 0.dp),
                ),
        ) {
            Column {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.scaledDp())
                        .height(20.scaledDp())
                        .background(color = backgroundColor),
                    horizontalArrangement = Arrangement.Center,
                ) {
                    // The 20 scaled-dp row holds 8 of top padding, then this 40 by 4 handle with 8
                    // of padding below it.
                    Box(
                        modifier = Modifier
                            .padding(bottom = 8.scaledDp())
                            .size(width = 40.scaledDp(), height = 4.scaledDp())
                            .background(color = indicatorColor, shape = RoundedCornerShape(4.scaledDp())),
                    )
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.scaledDp()),
                ) {
                    content()
                }
            }
        }
    }
}

/**
 * Both ModalBottomSheet's containerColor and the inner box use this, so the sheet body and the
 * area around the content share one colour.
 */
fun DialogBottomSheetTheme.themeBackgroundColor(): Color = when (this) {
    DialogBottomSheetTheme.BLACK -> ColorPalette.Black
    DialogBottomSheetTheme.SECONDARY -> ColorPalette.Black
    DialogBottomSheetTheme.PRIMARY -> ColorPalette.White
}

/** Converts a dp amount, scaled for the current window size when scaling is active. */
internal fun Int.scaledDp(): Dp {
    val value = toFloat()
    // A smallestScreenWidthDp of zero or less returns the value unscaled, so 16 becomes 16.dp; a
    // positive width sends 16f through DimensionsHelper.scale.
    return (if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(value) else value).dp
}
