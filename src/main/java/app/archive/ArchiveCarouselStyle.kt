/*
 * Holds layout measures for a carousel section: a fractional cards-per-row value plus spacing and
 * padding.
 */
package app.archive

import androidx.compose.ui.unit.Dp

data class ArchiveCarouselStyle(
    val cardsPerRow: Float,
    val sectionSpacing: Dp,
    val contentPaddingTop: Dp,
    val contentPaddingBottom: Dp,
    val rowContentPaddingStart: Dp,
    val rowContentPaddingEnd: Dp,
    val itemSpacing: Dp
)
