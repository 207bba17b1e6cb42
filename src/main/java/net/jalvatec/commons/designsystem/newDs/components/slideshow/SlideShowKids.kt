package net.jalvatec.commons.designsystem.newDs.components.slideshow

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.brush.ProductThemeHolder
import app.designsystem.button.Button
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonSize
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonState
import co.cytadex.image.ImageLoader
import dimens.DimenTokens
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonEmphasis

/**
 * The kids slide show (written from its callers): the slides in a pager that loops when there is more than one,
 * its bullets under it, and an optional title above. A tap on the pager hands the current slide to [onSlideClick];
 * with [autoScrollMillis] above zero the pager moves on by itself, and a user's scroll starts the wait again.
 */
@Composable
fun SlideShowKids(
    items: List<SlideShowData>,
    modifier: Modifier? = null,
    title: String? = null,
    autoScrollMillis: Long = 0L,
    onSlideClick: ((SlideShowData) -> Unit)? = null,
) {
    val layout = slideShowKidsLayoutStyle()
    val isInfinite = items.size > 1
    val pagerState = rememberPagerState(initialPage = if (isInfinite) items.size * 50 else 0) {
        if (isInfinite) items.size * 100 else items.size
    }
    val currentIndex = if (isInfinite) pagerState.currentPage % items.size else pagerState.currentPage
    val selectedIndex = remember { mutableStateOf(0) }
    val hasSettled = remember { mutableStateOf(false) }
    val scrollResetKey = remember { mutableStateOf(0) }
    val callbackState = remember { mutableStateOf(onSlideClick) }
    val itemsState = remember { mutableStateOf(items) }
    SideEffect {
        callbackState.value = onSlideClick
        itemsState.value = items
    }
    LaunchedEffect(currentIndex) {
        SlideShowKidsActiveIndexEffect({ selectedIndex.value = it }, currentIndex, hasSettled)()
    }
    LaunchedEffect(pagerState.isScrollInProgress) {
        SlideShowKidsScrollResetEffect(pagerState, hasSettled, scrollResetKey)()
    }
    if (autoScrollMillis > 0) {
        LaunchedEffect(scrollResetKey.value, isInfinite, autoScrollMillis) {
            SlideShowKidsAutoScrollEffect(isInfinite, autoScrollMillis, pagerState)
        }
    }
    Column(
        modifier = (modifier ?: Modifier).padding(top = layout.compactTopPadding, bottom = layout.compactContainerBottomPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (title != null) AgeLabel(title, true, Modifier.padding(bottom = layout.propertiesGap))
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth().pointerInput(Unit, SlideShowTapHandler(callbackState, itemsState, selectedIndex)),
            contentPadding = PaddingValues(horizontal = layout.slidesHorizontalPadding),
            pageSpacing = layout.slideGap,
            verticalAlignment = Alignment.CenterVertically,
        ) { page ->
            SlideShowPagerItem(isInfinite, items.size, items, onSlideClick != null, selectedIndex.value)(this, page)
        }
        SlideBullets(items.size, selectedIndex.value, Modifier.padding(top = layout.bulletBarTopPadding))
    }
}

/** One slide: its picture, and over it the logo (or the title), the tag and, on the centred slide, the button. */
@Composable
fun SlideItem(item: SlideShowData, enabled: Boolean, isCentered: Boolean) {
    val style = slideShowKidsContentStyle()
    val layout = slideShowKidsLayoutStyle()
    val shape = RoundedCornerShape(style.slideCornerRadius)
    Box(
        Modifier.fillMaxWidth().height(DimenTokens.slideHeight).clip(shape)
            .border(0.5.dp, style.slideBorderColor, shape).background(style.skeletonColor),
    ) {
        ImageLoader(item.compactImageUrl ?: item.imageUrl, item.titleText, Modifier.matchParentSize(), item.compactPlaceHolder)
        Column(
            Modifier.align(Alignment.BottomStart)
                .padding(start = layout.propertiesHorizontalPadding, end = layout.propertiesHorizontalPadding, bottom = layout.propertiesBottomPadding),
            verticalArrangement = Arrangement.spacedBy(layout.propertiesGap),
        ) {
            SlideLogo(item, isCentered, true, Modifier)
            item.tagText?.takeIf { it.isNotEmpty() }?.let { AgeLabel(it, isCentered, Modifier) }
            if (isCentered) {
                Button(
                    text = item.buttonText,
                    size = ButtonSize.Small,
                    emphasis = item.buttonEmphasis ?: ButtonEmphasis.Primary,
                    state = if (enabled) ButtonState.Rest else ButtonState.Disable,
                )
            }
        }
        // The whole slide is one tap target: the pager's tap handler opens it, the button's area too.
        Box(Modifier.matchParentSize().pointerInput(Unit) {})
    }
}

/** The slide's logo, larger on the active slide; a slide without a logo shows its title. */
@Composable
fun SlideLogo(item: SlideShowData, isActive: Boolean, isCompact: Boolean, modifier: Modifier) {
    val layout = slideShowKidsLayoutStyle()
    if (item.sliderLogo.isNullOrEmpty()) {
        val tokens = ProductThemeHolder.themeLocal.current
        Text(
            text = item.titleText,
            modifier = modifier,
            color = tokens.colors.text.primary,
            style = if (isActive) tokens.typography.titleSm else tokens.typography.caption,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        return
    }
    val logoSize = when {
        isCompact -> Modifier.size(DimenTokens.compactLogoWidth, layout.compactLogoHeight)
        isActive -> Modifier.size(layout.mediumActiveLogoWidth, layout.mediumActiveLogoHeight)
        else -> Modifier.size(DimenTokens.mediumInactiveLogoWidth, DimenTokens.mediumInactiveLogoHeight)
    }
    ImageLoader(item.sliderLogo, item.titleText, modifier.then(logoSize), item.sliderLogoPlaceHolder, androidx.compose.ui.layout.ContentScale.Fit)
}

/** A tag label: at full size when [visible] (the active slide's), else with the small padding. */
@Composable
fun AgeLabel(title: String, visible: Boolean, modifier: Modifier) {
    val style = slideShowKidsContentStyle()
    val shape = RoundedCornerShape(style.slideCornerRadius)
    val padding = if (visible) {
        Modifier.heightIn(min = style.activeTagMinHeight)
            .padding(horizontal = style.activeTagHorizontalPadding, vertical = style.activeTagVerticalPadding)
    } else {
        Modifier.padding(style.inactiveTagPadding)
    }
    Box(
        modifier.background(style.tagBackgroundColor, shape).border(0.5.dp, style.tagBorderColor, shape).then(padding),
        contentAlignment = Alignment.Center,
    ) {
        Text(title, color = style.tagTextColor, style = style.tagTextStyle, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/** The slide show's colours and tag sizes from the theme's tokens, by core's `q_2.n` (its `neutral.dark`/`light`/`muted` and `surface.background`, held by no group, are the skeleton, placeholder, overlay and text colours). */
@Composable
internal fun slideShowKidsContentStyle(): SlideShowKidsContentStyle {
    val tokens = ProductThemeHolder.themeLocal.current
    val colors = tokens.colors
    val spacing = tokens.spacing
    return SlideShowKidsContentStyle(
        tokens.sizes.cornerRadius, colors.brand.primary, colors.skeleton, colors.surface.placeholder,
        colors.surface.overlay, colors.brand.primary, tokens.typography.caption, colors.text.primary,
        tokens.sizes.borderWidth, spacing.small, spacing.medium, spacing.small, spacing.medium,
    )
}

/** The slide show's paddings, gaps and logo sizes from the theme's tokens, by core's `q_2.o` (its `spacing.tiny` is `xxSmall`; `LayoutDefaults.itemHeight / 1.5`, held by no file, the logo size). */
@Composable
internal fun slideShowKidsLayoutStyle(): SlideShowKidsLayoutStyle {
    val tokens = ProductThemeHolder.themeLocal.current
    val spacing = tokens.spacing
    val limits = tokens.breakpoints.limits
    val tiny = spacing.xxSmall
    val iconSize = tokens.sizes.iconSize
    return SlideShowKidsLayoutStyle(
        spacing.extraSmall, tiny, spacing.extraSmall, tiny, tiny, spacing.large, spacing.extraSmall,
        spacing.extraSmall, spacing.medium, tokens.sizes.logoSize, iconSize, iconSize / 1.5f,
        spacing.extraSmall, limits.compactMin, limits.compactMax, limits.mediumMin, limits.mediumMax,
    )
}
