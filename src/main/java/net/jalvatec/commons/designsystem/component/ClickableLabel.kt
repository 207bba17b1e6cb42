/*
 * Renders a label as a ClickableSurface that calls onClick when enabled, and as plain text in the
 * palette's h4 style and white colour when disabled.
 */
@file:JvmName("ClickableLabel")
package net.jalvatec.commons.designsystem.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.ColorPalette
import theme.TypographyDefaults
import widget.ClickableSurface

@Composable
fun ClickableLabel(
    text: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    if (enabled) {
        ClickableSurface(modifier, 4, onClick) {
            Text(text = text)
        }
    } else {
        // The disabled branch never uses onClick.
        Text(
            text = text,
            modifier = modifier,
            style = TypographyDefaults.h4,
            color = ColorPalette.White,
        )
    }
}
