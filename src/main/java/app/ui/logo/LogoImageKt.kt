/*
 * Draws a box filled with the current theme's placeholder colour, with either the tinted app logo
 * or a given drawable centered inside it. The image loaded from imageUrl is then layered on top.
 * ImageLoader is emitted last inside the Box, so once its image appears it covers the placeholder
 * content.
 */
package app.ui.logo

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.brush.ProductThemeHolder
import co.cytadex.image.ImageLoader
import net.jalvatec.R

@Composable
fun LogoImage(
    imageUrl: String,
    description: String,
    modifier: Modifier,
    @DrawableRes imageResId: Int? = null,
    contentScale: ContentScale
) {
    // The theme comes from a composition local, so colours follow whatever ProductThemeHolder
    // provides at this point in the tree.
    val theme = ProductThemeHolder.themeLocal.current
    Box(
        modifier = modifier.background(color = theme.colors.background.imagePlaceholder),
        contentAlignment = Alignment.Center
    ) {
        // Without a placeholder drawable the app logo is shown behind the loaded image
        when (imageResId) {
            null -> {
                // The logo keeps its own size and is centered by the Box alignment, tinted with
                // logoTint.
                Icon(
                    painter = painterResource(id = R.drawable.ic_tw_logo),
                    contentDescription = null,
                    tint = theme.colors.icon.logoTint
                )
            }
            else -> {
                // The drawable fills the whole box and uses the same contentScale as the loaded
                // image, so both share the same framing.
                Image(
                    modifier = Modifier.fillMaxSize(),
                    painter = painterResource(id = imageResId),
                    contentDescription = null,
                    contentScale = contentScale,
                )
            }
        }
        // Fills the box and receives the caller's description and contentScale.
        ImageLoader(
            imageUrl,
            description,
            Modifier.fillMaxSize(),
            null,
            contentScale
        )
    }
}
