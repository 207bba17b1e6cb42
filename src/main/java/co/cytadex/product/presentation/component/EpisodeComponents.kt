/*
 * Supplies a round, bordered image tile and a clickable column that stacks such a tile above up to
 * two single-line texts. The column passes its width and an image address down to the tile. Each
 * text appears only when its string is non-empty, and each has its own spacer above it, so an
 * empty string leaves no gap.
 */
package co.cytadex.product.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.util.fontscale.sdp
import co.cytadex.image.ImageLoader
import net.jalvatec.R
import theme.ColorPalette
import theme.TypographyDefaults

/**
 * Draws a square of the given size clipped to corners of 50.sdp, which makes a circle whenever
 * size is at most 100.sdp, with a slate fill and a 1.sdp olive ring.
 */
@Composable
fun EpisodeImage(
    url: String,
    size: Dp,
    modifier: Modifier = Modifier,
) {
    // clip comes before background so the fill follows the rounded shape, and the border repeats
    // the same shape so the ring lines up with the clip.
    Box(
        modifier = modifier
            .size(size)
            .clip(RoundedCornerShape(50.sdp))
            .background(ColorPalette.Slate)
            .border(
                width = 1.sdp,
                color = ColorPalette.Olive,
                shape = RoundedCornerShape(50.sdp),
            ),
    ) {
        ImageLoader(
            url,
            stringResource(R.string.episode_image_description),
            Modifier.fillMaxSize(),
            R.drawable.ic_placeholder_cast,
            ContentScale.Fit,
        )
    }
}

/**
 * Stacks an image tile with an optional title and second line; the whole padded column reacts to
 * onClick.
 */
@Composable
fun TitleSubtitleButton(
    title: String,
    url: String,
    text: String,
    width: Dp,
    modifier: Modifier = Modifier,
    color: Color = ColorPalette.Silver,
    emitTemperature: Color = ColorPalette.Gray,
    onClick: () -> Unit,
) {
    // clickable is applied before padding, so the 8.sdp padding is part of the touch area.
    Column(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(8.sdp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The text parameter is the image address here, and width sets both sides of the tile.
        EpisodeImage(
            url = text,
            size = width,
        )

        // With an empty title both the 20.sdp spacer and the title are skipped.
        if (title.length > 0) {
            Spacer(
                modifier = Modifier.height(20.sdp),
            )
            Text(
                text = title,
                color = color,
                maxLines = 1,
                style = TypographyDefaults.bodyStyle,
            )
        }

        // The second line shows the url string in the emitTemperature colour and the smaller
        // footnote style, 4.sdp below whatever sits above it.
        if (url.length > 0) {
            Spacer(
                modifier = Modifier.height(4.sdp),
            )
            Text(
                text = url,
                color = emitTemperature,
                maxLines = 1,
                style = TypographyDefaults.footNoteStyle,
            )
        }
    }
}
