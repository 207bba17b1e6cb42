/*
 * Reads the current product theme, builds the rounded clip shape from its corner radius and
 * renders the image with its close button.
 */
package ui.imageoverlay

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import app.brush.ProductThemeHolder

/**
 * Shows the image at [imageUrl] with a close button, always laid out left to right.
 */
@Composable
fun showImageOverlay(
    imageUrl: String,
    onClick: () -> Unit,
    onClose: () -> Unit,
    onLoadSuccess: () -> Unit,
    onLoadFailure: () -> Unit,
    imageContentDescription: String,
    closeContentDescription: String,
    modifier: Modifier,
) {
    val theme = ProductThemeHolder.themeLocal.current
    val insets: RoundedCornerShape = RoundedCornerShape(theme.dimensions.cornerRadius)
    // Forcing left-to-right layout keeps the close button at the top right and keeps the start and
    // end corner radii on fixed sides in right-to-left locales.
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Ltr,
    ) {
        // A new content object is built on each recomposition and invoked at once, and it holds
        // only the values passed in.
        CloseButtonContent(
            modifier = modifier,
            insets = insets,
            onClick = onClick,
            imageUrl = imageUrl,
            imageContentDescription = imageContentDescription,
            onLoadSuccess = onLoadSuccess,
            onLoadFailure = onLoadFailure,
            theme = theme,
            onClose = onClose,
            closeContentDescription = closeContentDescription,
        ).invoke()
    }
}
