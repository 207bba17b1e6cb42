/*
 * Draws a titled, horizontally scrolling row of actor cards in Compose. ValraLix picks a
 * ValraLixStyle from the d_2 screen-width checks, turns it into one card width with
 * ItemWidthCalculator, and passes that width to each Banner in a LazyRow under the section header.
 * sampleActors supplies fixed data of the same shape.
 */
package valralix

import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import section.SectionHeader as ChipsBarSection
import app.brush.LocalProductTheme as LocalDesignTokens
import app.layout.ItemWidthCalculator

object ValraLixSection {

    @Composable
    fun ValraLix(
        title: String,
        actors: List<ActorData>,
        modifier: Modifier = Modifier,
        showMoreButton: Boolean = true,
        moreButtonTitle: String? = null,
        onMoreButtonClick: () -> Unit = {}
    ) {
        val spacing = LocalDesignTokens.current.spacing
        val smallestScreenWidthDp = d_2.smallestScreenWidth()
        // When d_2.isTabletWidth is false the row uses 4.1 cards per row, otherwise 7.1. Margins
        // and spacing are the same in both cases, and aspectRatio keeps its default.
        val style: ValraLixStyle =
            if (!d_2.isTabletWidth(smallestScreenWidthDp)) {
                ValraLixStyle(
                    cardsPerRow = 4.1f,
                    horizontalMargin = spacing.pageMargin,
                    itemSpacing = spacing.itemGap
                )
            } else {
                ValraLixStyle(
                    cardsPerRow = 7.1f,
                    horizontalMargin = spacing.pageMargin,
                    itemSpacing = spacing.itemGap
                )
            }
        val itemWidth = ItemWidthCalculator.calculateItemWidth(
            horizontalPadding = style.horizontalMargin,
            spacing = style.itemSpacing,
            cardsPerRow = style.cardsPerRow,
        )
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(spacing.sectionGap)
        ) {
            // The header's show-all text is null whenever showMoreButton is false, even if
            // moreButtonTitle is set, while the click callback is passed either way.
            ChipsBarSection(
                title = title,
                showAllText = if (showMoreButton) moreButtonTitle else null,
                onShowAllClick = onMoreButtonClick
            )

            // Padding is only at the start. Keys come from ActorData.id, so ids must be unique
            // within actors, since LazyRow rejects a repeated key. Null titles and image URLs
            // reach Banner as empty strings.
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(start = style.horizontalMargin),
                horizontalArrangement = Arrangement.spacedBy(style.itemSpacing, Alignment.Start),
                content = {
                    items(actors, key = { it.id }) { data ->
                        Banner(
                            title = data.title.orEmpty(),
                            subtitle = data.subtitle,
                            logoUrl = data.imageUrl.orEmpty(),
                            width = itemWidth.value
                        )
                    }
                }
            )
        }
    }

    /**
     * Eight fixed entries with ids 1 to 8, one shared subtitle and no image URL.
     */
    val sampleActors: List<ActorData> = listOf(
        ActorData("1", "Daniel Day-Lewis", "بازیگر"),
        ActorData("2", "نازنین بیاتی", "بازیگر"),
        ActorData("3", "بهرام رادان", "بازیگر"),
        ActorData("4", "ترانه علیدوستی", "بازیگر"),
        ActorData("5", "نیکی کریمی", "بازیگر"),
        ActorData("6", "پیمان معادی", "بازیگر"),
        ActorData("7", "حبیب رضایی", "بازیگر"),
        ActorData("8", "ساعد پارسای", "بازیگر")
    )

}
