package app.ui.headernavigation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/**
 * One icon action of the header navigation bar, drawn by HeaderNavigationActionButton.
 */
data class HeaderNavigationAction(
    val icon: Painter,
    val iconContentDescription: String? = null,
    val onClick: () -> Unit,
    val modifier: Modifier = Modifier,
)
