/*
 * Shows an image filling a box clipped to a rounded corner shape. When a duration string is
 * present, it also overlays a Stamp at the bottom-start corner. The pXdp helper here is a private
 * copy of the one in the Stamp file, because private top-level functions are visible only within
 * their own file.
 */
package net.jalvatec.commons.designsystem.component

import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import co.cytadex.image.ImageLoader
import dimens.DimensionsHelper

@Composable
fun ThumbnailImage(
    imageRes: String,
    duration: String?,
    modifier: Modifier = Modifier,
    cornerShape: RoundedCornerShape = RoundedCornerShape(2.pXdp()),
    iconLeft: Painter? = null,
    contentScale: ContentScale = ContentScale.Fit ,
){
    Box(
        modifier = modifier.clip(cornerShape)
    ) {
        // Arguments are passed by position: the source string, a description read from a string
        // resource id, a modifier that fills the clipped box, a second numeric resource id, and
        // the scale mode.
        ImageLoader(
            imageRes,
            stringResource(id = 2132017351),
            Modifier.fillMaxSize(),
            2131231162,
            contentScale
        )
        // The stamp is hidden when duration is null and also when it is empty. Only iconLeft is
        // forwarded, so the stamp's colors, shape and style come from Stamp's defaults.
        duration?.let {
            if (duration.isNotEmpty())
            Stamp(
                iconLeft = iconLeft,
                text = duration,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(2.pXdp()),
            )
        }
    }

}

// Scales a design size through Pixel Perfect; keeps the plain value when it is not initialized.
private fun Int.pXdp(): Dp {
    var size = toFloat()
    if (DimensionsHelper.config.smallestScreenWidthDp <= 0) {
        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
    } else {
        size = DimensionsHelper.scale(size)
    }
    return size.dp
}
