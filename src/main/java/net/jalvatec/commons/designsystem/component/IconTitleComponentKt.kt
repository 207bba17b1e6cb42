/*
 * Draws a full-width black block holding a centered rose-tinted icon, a gap and a centered caption
 * under it. Each size goes through DimensionsHelper.scale only when the configured smallest screen
 * width is above zero; otherwise the raw dp value is used, for example 64 dp for the icon.
 */
@file:JvmName("IconTitleComponentKt")
package net.jalvatec.commons.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dimens.DimensionsHelper
import spacing.Gap
import theme.ColorPalette
import theme.TypographyDefaults

/**
 * The title is the only visible text, and the description is used only as the icon's content
 * description.
 */
@Composable
fun IconWithTitle(
    title: String,
    icon: Painter,
    modifier: Modifier = Modifier,
    description: String = "",
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ColorPalette.Black, shape = RectangleShape),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Sizes are scaled when a scale is configured.
        Icon(
            modifier = Modifier.size((if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(64f) else 64f).dp),
            painter = icon,
            contentDescription = description,
            tint = ColorPalette.Rose
        )

        // When smallestScreenWidthDp is zero or negative, the gap gets a fixed 20 dp of padding
        // instead of a scaled value.
        Gap(modifier = Modifier.padding((if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(20f) else 20f).dp))

        // The 54 dp of horizontal padding on each side narrows the caption, so a long title wraps
        // inside the centered column instead of running to its edges.
        Text(
            modifier = Modifier.padding(
                horizontal = (if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(54f) else 54f).dp,
            ),
            text = title,
            color = ColorPalette.Rose,
            textAlign = TextAlign.Center,
            style = TypographyDefaults.captionStyle,
        )
    }
}
