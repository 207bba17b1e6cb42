package app.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.floor

/** The width of a carousel's cards, so that a given number of them fills the screen. */
object ItemWidthCalculator {

    /**
     * The screen width less the start padding and the gaps between the whole cards shown, shared by
     * [cardsPerRow] cards; a fraction such as 3.1 lets the next card peek in at the edge.
     */
    @Composable
    fun calculateItemWidth(horizontalPadding: Dp, spacing: Dp, cardsPerRow: Float): Dp {
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp
        val gaps = spacing * floor(cardsPerRow)
        return ((screenWidth - horizontalPadding - gaps) / cardsPerRow).coerceAtLeast(0.dp)
    }
}
