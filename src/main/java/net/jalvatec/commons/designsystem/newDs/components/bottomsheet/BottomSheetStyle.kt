/*
 * Groups the colors, sizes and text styles for the bottom sheet into one value, so a single object
 * sets the sheet's look.
 */
package net.jalvatec.commons.designsystem.newDs.components.bottomsheet

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * sheetMaxWidth may be null, which the sheet treats as no width limit; no field has a default, so
 * every one must be given.
 */
data class BottomSheetStyle(
    val sheetBackgroundColor: Color,
    val sheetBorderColor: Color,
    val sheetBorderWidth: Dp,
    val sheetMaxWidth: Dp?,
    val scrimColor: Color,
    val topCornerRadius: Dp,
    val titleColor: Color,
    val subtitleColor: Color,
    val titleTextStyle: TextStyle,
    val subtitleTextStyle: TextStyle,
    val headerPaddingHorizontal: Dp,
    val headerPaddingVertical: Dp,
    val headerContentGap: Dp,
    val titleSubtitleGap: Dp,
    val footerPaddingTop: Dp,
    val footerPaddingBottom: Dp,
    val footerPaddingHorizontal: Dp,
    val footerGap: Dp,
)
