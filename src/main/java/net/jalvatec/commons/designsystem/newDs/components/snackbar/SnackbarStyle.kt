/*
 * Groups the colors, shape, text style, spacing, border and shadow of a snackbar into one
 * immutable value. As a data class it supports equality and copy, so a variant can change a few
 * fields and keep the rest.
 */
package net.jalvatec.commons.designsystem.newDs.components.snackbar

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.gradient.EffectShadow

/**
 * Only borderWidth (0.5 dp) and maxLines (2) have defaults; every other field must be supplied.
 */
data class SnackbarStyle(
    // Container
    val backgroundColor: Color,
    val contentColor: Color,
    val iconColor: Color,
    val shape: CornerBasedShape,
    // Text Style
    val textStyle: TextStyle,
    // Sizes
    val minHeight: Dp,
    val verticalPadding: Dp,
    val horizontalPadding: Dp,
    val iconSize: Dp,
    val iconSpacing: Dp,
    val actionSpacing: Dp,
    val bottomPadding: Dp,
    // Border and shadow
    val borderColor: Color,
    val borderWidth: Dp = 0.5.dp,
    val shadow: EffectShadow,
    val maxLines: Int = 2,
)
