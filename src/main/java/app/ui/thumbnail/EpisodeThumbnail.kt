/*
 * Renders an episode thumbnail. An image loaded from a URL fills a box that is clipped to the
 * given shape. When a duration is present, a duration label with an optional leading icon is
 * overlaid at the bottom-left.
 */
package app.ui.thumbnail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.cytadex.image.ImageLoader
import app.readmore.IconText
import net.jalvatec.R

@Composable
fun EpisodeImageItem(
    imageRes: String,
    duration: String?,
    modifier: Modifier,
    shape: RoundedCornerShape = RoundedCornerShape(2.dp),
    painter: Painter? = null,
    contentScale: ContentScale = ContentScale.Crop,
) {
    // Clipping is on the outer box, so the image and the duration overlay are both cut to the same
    // corner shape.
    Box(
        modifier = modifier.clip(shape),
    ) {
        ImageLoader(
            url = imageRes,
            description = stringResource(R.string.episode_image_description),
            modifier = Modifier.fillMaxWidth(),
            placeholderId = R.drawable.ic_placeholder_tw_16_9_black,
            contentScale = contentScale,
        )

        // A null or empty duration skips the label entirely, so an empty string gives a bare
        // image; painter only matters when the label is drawn.
        if (!duration.isNullOrEmpty()) {
            IconText(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(2.dp),
                text = duration,
                startIcon = painter,
            )
        }
    }
}
