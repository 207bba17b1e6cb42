package valralix

import androidx.compose.ui.unit.Dp

/**
 * Layout settings. ValraLix builds one per screen-width branch.
 */
data class ValraLixStyle(
    // Number of cards that fit in one row; drives the card width.
    val cardsPerRow: Float,
    val aspectRatio: Float = 1f,
    // Start padding of the row.
    val horizontalMargin: Dp,
    // Space between adjacent cards.
    val itemSpacing: Dp
)
