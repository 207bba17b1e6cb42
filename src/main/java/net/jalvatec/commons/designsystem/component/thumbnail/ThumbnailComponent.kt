/*
 * Renders a remote image clipped to a rounded shape, with an optional duration stamp in its
 * bottom-right corner. ThumbnailImage hands the URL to the image loader along with a placeholder
 * and a localized description. It then lays the stamp component, carrying the duration and an
 * optional icon, over the image. The corner radius and the stamp padding are scaled through
 * DimensionsHelper only when its config is initialized.
 */
package net.jalvatec.commons.designsystem.component.thumbnail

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
import androidx.compose.ui.unit.dp

import co.cytadex.image.ImageLoader as ImageLoder

import net.jalvatec.commons.designsystem.R
import net.jalvatec.commons.designsystem.component.text.Stamp as StampComponent

import dimens.DimensionsHelper

/**
 * The default cornerShape is computed only when the caller omits it, and ThumbnailBox always
 * passes its own. The iconLeft painter appears only inside the stamp, so it is hidden whenever
 * duration is null or empty.
 */
@Composable
fun ThumbnailImage(
    imageRes: String,
    duration: String?,
    modifier: Modifier = Modifier,
    cornerShape: RoundedCornerShape = RoundedCornerShape(
        run {
            // Scaled by Pixel Perfect; the raw value is kept when it is not initialized
            var cornerRadius = 2f
            if (DimensionsHelper.config.smallestScreenWidthDp <= 0) {
                Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
            } else {
                cornerRadius = DimensionsHelper.scale(cornerRadius)
            }
            cornerRadius.dp
        }
    ),
    iconLeft: Painter? = null,
    contentScale: ContentScale = ContentScale.Crop
) {
    // Clipping this Box rounds both the image and the stamp drawn over it, since the Box stacks
    // its children in order.
    Box(modifier = modifier.clip(cornerShape)) {
        ImageLoder(
            modifier = Modifier.Companion.fillMaxSize(),
            url = imageRes,
            description = stringResource(R.string.thumbnail),
            contentScale = contentScale,
            placeholderId = R.drawable.img_place_holder_2_1_full_rounded_corner_3
        )
        // Both null and an empty string skip the stamp and its padding check. For example, a
        // duration of "" shows only the image.
        if (!duration.isNullOrEmpty()) {
            var padding = 2f
            if (DimensionsHelper.config.smallestScreenWidthDp <= 0) {
                Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
            } else {
                padding = DimensionsHelper.scale(padding)
            }
            StampComponent(
                modifier = Modifier.Companion
                    .align(Alignment.Companion.BottomEnd)
                    .padding(padding.dp),
                text = duration,
                iconLeft = iconLeft,
            )
        }
    }
}
