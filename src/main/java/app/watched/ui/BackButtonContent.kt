/*
 * Emits the back row's title text and back arrow icon as two sibling composables and leaves their
 * arrangement to the enclosing row.
 */
package app.watched.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dimens.DimensionsHelper as DimensionScale
import net.jalvatec.R
import theme.ColorPalette
import theme.TypographyDefaults

/**
 * Inner content of the back row: the title text followed by the back arrow icon.
 */
@Composable
internal fun BackButtonContent(
    text: String?,
    textColor: Color,
    iconTint: Color?,
) {
    // A null text is shown as an empty string, so the Text is still emitted and the icon keeps its
    // position.
    Text(
        text = text.orEmpty(),
        style = TypographyDefaults.textStyleAboutUs,
        color = textColor,
    )

    // The 14 icon size goes through DimensionScale.scale only when smallestScreenWidthDp is
    // positive; for example, a width of 0 leaves the icon at 14.dp unscaled.
    val iconSize = 14f
    // A null tint falls back to ColorPalette.PrimaryText.
    Icon(
        painter = painterResource(R.drawable.ic_arrow_right_white),
        contentDescription = stringResource(R.string.back),
        tint = iconTint ?: ColorPalette.PrimaryText,
        modifier = Modifier.size(
            (if (DimensionScale.config.smallestScreenWidthDp > 0) DimensionScale.scale(iconSize) else iconSize).dp
        ),
    )
}
