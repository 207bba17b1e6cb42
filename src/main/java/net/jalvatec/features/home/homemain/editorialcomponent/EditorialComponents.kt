/*
 * Builds editorial home sections: a banner card, and horizontal lists of banners or channel
 * avatars under a titled header. itemsSection and listSection each keep a lazy list state and an
 * index-to-key function, then hand the items to EditorialHeaderRow. Its item slot renders
 * bannerItem or channelItem and forwards the tapped item to the callbacks. bannerItem stacks the
 * image, badge and titleText in one Box, and titleText puts the title over a gradient strip.
 */
package net.jalvatec.features.home.homemain.editorialcomponent

import editorial.adapter.AdsCallbacks
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import co.cytadex.image.ImageLoader
import collections.ColorScheme
import components.BadgeText
import model.Channel
import model.EditorialItem
import net.jalvatec.R
import net.jalvatec.commons.designsystem.component.GradientBackground
import theme.ColorPalette
import theme.TypographyDefaults

@Composable
fun bannerItem(
    imageRes: String,
    title: String,
    badgeText: String,
    modifier: Modifier,
    marginStart: Dp = 260.dp,
    marginEnd: Dp = 146.dp,
    onClick: () -> Unit,
) {
    // The box takes its width from marginStart and its height from marginEnd, so the defaults give
    // 260dp by 146dp, about a 1.78 aspect. The caller's modifier is applied first, so padding in
    // it adds outside that size: with 8dp on each side, a banner takes 276dp of row width.
    Box(
        modifier = modifier
            .width(marginStart)
            .height(marginEnd)
            .background(ColorPalette.BannerBackground)
            .clickable { onClick() }
    ) {
        // Children draw in declaration order, so the badge and the title sit on top of the
        // full-size image.
        ImageLoader(
            imageUrl = imageRes,
            contentDescription = stringResource(R.string.banner_image_description),
            modifier = Modifier.fillMaxSize(),
            placeholderRes = R.drawable.ic_placeholder_tw_16_9_black
        )
        BadgeText(
            text = badgeText,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(4.dp),
            color = ColorPalette.PlumLight
        )

        titleText(title = title, modifier = Modifier.align(Alignment.BottomCenter))
    }
}

@Composable
fun titleText(
    title: String,
    modifier: Modifier = Modifier,
    titleStyle: TextStyle? = null,
    color: Color = ColorPalette.White,
) {
    // The gradient is drawn first and the text over it, both aligned to the bottom. A null
    // titleStyle falls back to TypographyDefaults.titleStyle.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.BottomCenter
    ) {
        GradientBackground(32.dp, ColorPalette.GradientStart, ColorPalette.PlumLight)
        Text(
            text = title,
            modifier = Modifier
                .padding(bottom = 4.dp)
                .align(Alignment.BottomCenter),
            color = color,
            style = titleStyle ?: TypographyDefaults.titleStyle
        )
    }
}



@Composable
fun itemsSection(
    listItems: ColorScheme<EditorialItem>,
    titleSection: String,
    seeAllClickListener: () -> Unit = {},
    onClickListener: AdsCallbacks,
    marginStart: Dp,
    marginEnd: Dp,
) {
    listItems.let { the_items ->
        val listState = rememberLazyListState()
        // remember without a key keeps the first listener it was given. A different lambda passed
        // on a later recomposition is not used.
        val onSeeAllClick = remember { seeAllClickListener }
        // Keys come from each item's hashCode, so two equal items produce the same key. The lookup
        // lambda is rebuilt only when a different list instance arrives.
        val itemKey = remember(the_items) { { index: Int -> the_items[index].hashCode() } }

        EditorialHeaderRow(
            listState = listState,
            modifier = Modifier,
            titleText = titleSection,
            listItems = the_items,
            itemKey = itemKey,
            showHorizontalDivider = false,
            onSeeAllClickListener = onSeeAllClick,
        ) { item ->
            bannerItem(
                imageRes = item.image,
                title = item.title,
                badgeText = item.badge,
                modifier = Modifier.padding(start = marginStart, end = marginEnd),
                onClick = { onClickListener(item) }
            )
        }
    }
}

@Composable
fun listSection(
    listItems: ColorScheme<Channel>,
    titleSection: String,
    onClickListener: AdsCallbacks,
) {
    listItems.let { the_channel ->
        val listState = rememberLazyListState()
        // Keying works the same way as in itemsSection. No see-all listener is passed here.
        val itemKey = remember(the_channel) { { index: Int -> the_channel[index].hashCode() } }

        EditorialHeaderRow(
            listState = listState,
            modifier = Modifier,
            titleText = titleSection,
            listItems = the_channel,
            itemKey = itemKey,
            showHorizontalDivider = false,
        ) { item ->
            channelItem(
                onClick = { onClickListener(item) },
                logoUrl = item.channelLogo
            )
        }
    }
}
