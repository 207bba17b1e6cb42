/*
 * Lays out a portrait section: an optional header above a horizontally scrolling row of portrait
 * cards. PortraitSectionWithHeadline reads the theme's portrait style and the screen width, then
 * picks PortraitCarousel or PortraitCarouselWide. Each carousel computes an item width from the
 * style's padding and gap and fills a LazyRow through a row builder. The two carousels differ only
 * in the factor they pass to calculateItemWidth and in which builder they call.
 */
package net.jalvatec.commons.designsystem.newDs.components.cards.vodeportrait

import androidx.compose.animation.core.p_2
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import section.SectionHeader as ChipsBarSection
import app.layout.ItemWidthCalculator
import app.brush.ProductThemeHolder
import androidx.compose.foundation.layout.fillMaxWidth

@Composable
fun PortraitCarousel(
    items: List<VodPortraitItemData>,
    style: VodPortraitStyle,
    onItemClick: ((VodPortraitItemData) -> Unit)?,
) {
    // The 3.1f factor is the only input here not taken from style; PortraitCarouselWide passes
    // 6.1f instead.
    val itemWidth = ItemWidthCalculator.calculateItemWidth(
        style.carouselHorizontalPadding,
        style.carouselGap,
        3.1f,
    )

    // PaddingValues leaves top and end at zero, and spacedBy puts carouselGap only between cards,
    // not before the first or after the last.
    LazyRow(
        modifier = Modifier.fillMaxWidth(1f),
        contentPadding = PaddingValues(
            start = style.carouselHorizontalPadding,
            bottom = style.carouselBottomPadding,
        ),
        horizontalArrangement = Arrangement.spacedBy(style.carouselGap),
    ) {
        // The LazyRow's scope is passed in through invoke(this), and the builder receives
        // itemWidth as its spacing argument.
        VodPortraitRowLambda(
            items = items,
            spacing = itemWidth,
            onItemClick = onItemClick,
        ).invoke(this)
    }
}

@Composable
fun PortraitCarouselWide(
    items: List<VodPortraitItemData>,
    style: VodPortraitStyle,
    onItemClick: ((VodPortraitItemData) -> Unit)?,
) {
    val itemWidth = ItemWidthCalculator.calculateItemWidth(
        style.carouselHorizontalPadding,
        style.carouselGap,
        6.1f,
    )

    LazyRow(
        modifier = Modifier.fillMaxWidth(1f),
        contentPadding = PaddingValues(
            start = style.carouselHorizontalPadding,
            bottom = style.carouselBottomPadding,
        ),
        horizontalArrangement = Arrangement.spacedBy(style.carouselGap),
    ) {
        VodPortraitRowContent(
            items = items,
            spacing = itemWidth,
            onItemClick = onItemClick,
        ).invoke(this)
    }
}

@Composable
fun PortraitSectionWithHeadline(
    items: List<VodPortraitItemData>,
    modifier: Modifier = Modifier,
    headline: VodPortraitHeadlineData?,
    onItemClick: ((VodPortraitItemData) -> Unit)?,
) {
    // Reading themeLocal.current ties the style to the composition, so a theme change recomposes
    // this section with a new style.
    val style = p_2.vodPortraitStyle(ProductThemeHolder.themeLocal.current)
    val screenWidthDp = d_2.smallestScreenWidth()
    val isTablet = d_2.isTabletWidth(screenWidthDp)

    Column(
        modifier = modifier.fillMaxWidth(1f),
        verticalArrangement = Arrangement.spacedBy(style.carouselHeadlineGap),
        horizontalAlignment = Alignment.Start,
    ) {
        // Without a headline the Column has one child, so carouselHeadlineGap is never applied.
        if (headline != null) {
            ChipsBarSection(
                title = headline.title,
                showAllText = headline.showAllText,
                onShowAllClick = headline.onShowAllClick,
                modifier = Modifier.fillMaxWidth(1f),
            )
        }

        // A false isTabletWidth result selects the 3.1f carousel; a true result selects the 6.1f
        // one.
        if (!isTablet) {
            PortraitCarousel(
                items = items,
                style = style,
                onItemClick = onItemClick,
            )
        } else {
            PortraitCarouselWide(
                items = items,
                style = style,
                onItemClick = onItemClick,
            )
        }
    }
}
