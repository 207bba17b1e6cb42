/*
 * Draws a black panel with two tappable icons side by side and a caption below them. Each icon
 * sits in its own clickable Box, which forwards taps to either onClickLike or onClickDislike.
 * Every gap and icon size comes from scaleDp when dimensionScale.factor is positive, and from
 * fixed dp values otherwise.
 */
package app.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.ColorPalette
import theme.TypographyDefaults
import lv.dimensionScale
import lv.scaleDp
import net.jalvatec.R

/**
 * The caption takes tint as its color, so unlike iconWithLabel there is no separate text color for
 * the label.
 */
@Composable
fun likeDislikeRow(
    iconRight: Painter,
    iconLeft: Painter,
    label: String,
    modifier: Modifier = Modifier,
    tint: Color = ColorPalette.White,
    onClickLike: () -> Unit,
    onClickDislike: () -> Unit
) {
    // sizes are only scaled when a scale factor is set
    val scale = dimensionScale
    // The black rectangle is the column's background, so it sits behind both the icon row and the
    // caption.
    Column (
        modifier = modifier.background(ColorPalette.Black, shape = RectangleShape),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // spacedBy with CenterHorizontally puts a 22 gap between the two boxes and centers the
        // pair within the full row width.
        Row (
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(
                if (scale.factor > 0) scaleDp(22f) else 22.dp,
                Alignment.CenterHorizontally
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The first box shows iconRight and pairs it with the like callback and description.
            // The tappable area is only the 24-sized icon, with no padding.
            Box (
                modifier = Modifier.clickable { onClickLike.invoke() },
                contentAlignment = Alignment.Center,
            ) {
                Icon (
                    painter = iconRight,
                    contentDescription = stringResource(R.string.like),
                    modifier = Modifier.size(if (scale.factor > 0) scaleDp(24f) else 24.dp),
                    tint = tint
                )
            }
            // The second box pairs iconLeft with the dislike callback and description.
            Box (
                modifier = Modifier.clickable { onClickDislike.invoke() },
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = iconLeft,
                    contentDescription = stringResource(R.string.dislike),
                    modifier = Modifier.size(if (scale.factor > 0) scaleDp(24f) else 24.dp),
                    tint = tint
                )
            }
        }

        // A 12 gap separates the icon row from the caption, matching the gap used in
        // iconWithLabel.
        Spacer(modifier = Modifier.height(if (scale.factor > 0) scaleDp(12f) else 12.dp))
        Text(
            text = label,
            color = tint,
            textAlign = TextAlign.Center,
            style = TypographyDefaults.captionStyle
        )
    }
}
