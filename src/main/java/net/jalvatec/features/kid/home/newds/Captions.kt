/*
 * Draws a caption label and places it at a given point in its parent. CaptionText stacks a small
 * filled block above a rounded text bubble, both in the theme's high colour. OffsetCaption gives
 * that caption to a custom Layout, where OffsetMeasurePolicy decides its position, so how the
 * caption looks and where it goes stay separate.
 */
package net.jalvatec.features.kid.home.newds

import androidx.compose.foundation.background
import androidx.compose.ui.draw.drawBehind
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.foundation.shape.RoundedCornerShape
import app.brush.ProductThemeHolder
import app.util2.MiscHelper.scaleFraction

@Composable
fun CaptionText(
    text: String,
    modifier: Modifier = Modifier,
) {
    // One colour fills both the small block and the bubble background, so the two read as one
    // shape.
    val rootHighColor: Color = ProductThemeHolder.themeLocal.current.colors.high.color
    val density = LocalDensity.current

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier,
    ) {
        // The block has no content of its own; its size comes from scaled units and its colour is
        // painted with drawBehind.
        Spacer(
            modifier =
                Modifier
                    .size(
                        width = 3.4.scaleFraction(),
                        height = 1.7.scaleFraction(),
                    ).drawBehind { drawRect(rootHighColor) },
        )

        // RoundedCornerShape(8) rounds the corners by 8 percent of the size. The font size turns
        // the same scaled unit into sp through the current density, so text and padding scale
        // together. Color.Unspecified leaves the text colour to the inherited style.
        Text(
            text = text,
            modifier =
                Modifier
                    .background(
                        color = rootHighColor,
                        shape = RoundedCornerShape(8),
                    )
                    .defaultMinSize(minWidth = 7.8.scaleFraction())
                    .padding(
                        horizontal = 3.4.scaleFraction(),
                        vertical = 1.2.scaleFraction(),
                    ),
            color = Color.Unspecified,
            fontSize = with(density) { 3.5.scaleFraction().toSp() },
        )
    }
}

@Composable
fun OffsetCaption(
    text: String,
    offset: LayoutOffset,
    modifier: Modifier = Modifier,
) {
    // The policy is remembered per offset. LayoutOffset is a plain class compared by reference, so
    // passing a new LayoutOffset on each recomposition builds a new policy each time.
    Layout(
        content = { CaptionText(text) },
        modifier = modifier,
        measurePolicy = remember(offset) { OffsetMeasurePolicy(offset) },
    )
}
