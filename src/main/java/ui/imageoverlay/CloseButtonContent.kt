/*
 * Draws a network image filling a clickable box clipped to the given rounded shape, with a small
 * close button layered over its top-end corner. invoke must run inside a composition. It reads
 * sizes, spacing and colors from the supplied theme tokens and reports image load success and
 * failure to the callbacks. Taps on the image and taps on the close button go to separate
 * handlers.
 */
package ui.imageoverlay

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import net.jalvatec.R
import app.design.tokens.DesignTokens

/**
 * The clickable image, clipped to [insets], with a close button in its top end corner.
 */
internal class CloseButtonContent(
    private val modifier: Modifier,
    private val insets: RoundedCornerShape,
    private val onClick: () -> Unit,
    private val imageUrl: String,
    private val imageContentDescription: String,
    private val onLoadSuccess: () -> Unit,
    private val onLoadFailure: () -> Unit,
    private val theme: DesignTokens,
    private val onClose: () -> Unit,
    private val closeContentDescription: String,
) {

    @Composable
    operator fun invoke() {
        val dimens = theme.dimensions
        val colors = theme.colors

        // The clip comes before clickable, so the click indication is drawn inside the rounded
        // corners.
        Box(
            modifier = modifier
                .clip(insets)
                .clickable { onClick() },
        ) {
            // The image is the first child and fills the box, so the close button declared after
            // it is drawn on top.
            AsyncImage(
                model = imageUrl,
                contentDescription = imageContentDescription,
                modifier = Modifier.fillMaxSize(),
                onSuccess = { onLoadSuccess() },
                onError = { onLoadFailure() },
            )

            // The clip pairs opposite corners: top start and bottom end share one radius, and top
            // end and bottom start share the other. Padding follows clickable, so the whole button
            // size stays tappable and only the icon is inset. Because this nested clickable sits
            // inside the image's box, a tap on the button goes to onClose rather than onClick.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(dimens.overlayButtonSize)
                    .clip(
                        RoundedCornerShape(
                            topStart = dimens.cornerRadiusStart,
                            topEnd = dimens.cornerRadiusEnd,
                            bottomEnd = dimens.cornerRadiusStart,
                            bottomStart = dimens.cornerRadiusEnd,
                        ),
                    )
                    .background(colors.backgrounds.overlayButton)
                    .clickable { onClose() }
                    .padding(theme.spacing.overlayButtonPadding),
                contentAlignment = Alignment.Center,
            ) {
                // The icon fills the padded interior of the button and takes its tint from the
                // theme's icon colors.
                Icon(
                    painter = painterResource(R.drawable.ic_x_close_line),
                    contentDescription = closeContentDescription,
                    modifier = Modifier.fillMaxSize(),
                    tint = colors.icons.overlayButton,
                )
            }
        }
    }
}
