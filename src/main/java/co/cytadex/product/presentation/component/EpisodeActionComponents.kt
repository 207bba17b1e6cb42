/*
 * Builds the episode action header: EpisodeHeader stacks a title row with a close icon, a bookmark
 * row and a share row inside a right-to-left layout. Each row only draws its content and forwards
 * taps to the lambdas it is given. The bookmark state arrives as isBookmarked and is never changed
 * here, so the caller must flip it after onClickEpisodeBookmark. Every size and padding follows
 * one rule: the plain dp value when dimensionConfig.screenWidth is zero or less, otherwise that
 * value passed through hwDimension, so hwDimension is only reached once a positive width is set.
 */
@file:JvmName("EpisodeActionComponents")
package co.cytadex.product.presentation.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import dimens.DimensionsHelper.config as dimensionConfig
import dimens.DimensionsHelper.scale as hwDimension
import net.jalvatec.R
import theme.ColorPalette
import theme.TypographyDefaults

/**
 * Because the provider wraps all three rows, their Arrangement.Start and start padding resolve to
 * the right edge, so icons sit on the right with labels to their left; the modifier argument
 * applies only to the outer Column.
 */
@Composable
internal fun EpisodeHeader(
    headerTitle: String,
    headerIcon: Painter,
    isBookmarked: Boolean,
    onClickEpisodeBookmark: () -> Unit,
    navigateToFavoriteScreen: () -> Unit,
    onClickEpisodeShare: () -> Unit,
    onClickClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The header content is always laid out right-to-left.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        // Rows are emitted top to bottom in this order, so reordering these calls reorders the
        // header.
        Column(modifier = modifier) {
            TitleHeader(headerTitle, headerIcon, onClickClose)
            BookmarkRow(isBookmarked, onClickEpisodeBookmark, navigateToFavoriteScreen)
            ShareButton(onClickEpisodeShare)
        }
    }
}

/**
 * Only the icon handles taps; the title text has no click handler. The row has no top padding,
 * just 12 dp below it, so its spacing from the next row comes from that bottom value plus
 * BookmarkRow's own vertical padding.
 */
@Composable
internal fun TitleHeader(
    headerTitle: String,
    headerIcon: Painter,
    onClickClose: () -> Unit
) {
    Row(
        modifier = Modifier.padding(
            start = if (dimensionConfig.screenWidth <= 0) 16.dp else hwDimension(16.dp),
            end = if (dimensionConfig.screenWidth <= 0) 16.dp else hwDimension(16.dp),
            bottom = if (dimensionConfig.screenWidth <= 0) 12.dp else hwDimension(12.dp)
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            modifier = Modifier
                .size(if (dimensionConfig.screenWidth <= 0) 24.dp else hwDimension(24.dp))
                .clickable {
                    onClickClose.invoke()
                },
            painter = headerIcon,
            contentDescription = null,
            tint = ColorPalette.headerContent
        )
        // Gives a 16 dp gap between the icon and the title, the same gap used in the share and
        // bookmark rows.
        Spacer(modifier = Modifier.width(if (dimensionConfig.screenWidth <= 0) 16.dp else hwDimension(16.dp)))
        Text(
            text = headerTitle,
            color = ColorPalette.headerContent,
            style = TypographyDefaults.bodyStyle
        )
    }
}

/**
 * Modifier order matters here: padding is applied before clickable, so the tappable area is the
 * icon and label only, not the 16 dp by 12 dp margin around them.
 */
@Composable
internal fun ShareButton(
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .padding(
                horizontal = if (dimensionConfig.screenWidth <= 0) 16.dp else hwDimension(16.dp),
                vertical = if (dimensionConfig.screenWidth <= 0) 12.dp else hwDimension(12.dp)
            )
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            modifier = Modifier.size(if (dimensionConfig.screenWidth <= 0) 24.dp else hwDimension(24.dp)),
            painter = painterResource(id = R.drawable.ic_share),
            contentDescription = null,
            tint = ColorPalette.TextPrimary
        )
        Spacer(modifier = Modifier.width(if (dimensionConfig.screenWidth <= 0) 16.dp else hwDimension(16.dp)))
        Text(
            text = stringResource(id = R.string.product_share),
            color = ColorPalette.TextPrimary,
            style = TypographyDefaults.captionStyle
        )
    }
}

/**
 * SpaceBetween places the tappable icon and label group at the start and the trailing item at the
 * end of the full-width row.
 */
@Composable
fun BookmarkRow(
    isBookmarked: Boolean,
    onClickBookmark: () -> Unit,
    navigateToFavoriteScreen: () -> Unit,
) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(
                horizontal = if (dimensionConfig.screenWidth <= 0) 16.dp else hwDimension(16.dp),
                vertical = if (dimensionConfig.screenWidth <= 0) 12.dp else hwDimension(12.dp)
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only this inner group calls onClickBookmark; tapping the trailing link or empty space
        // between them does not.
        Row(
            modifier = Modifier.clickable {
                onClickBookmark.invoke()
            },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            // Both the icon and the label below are chosen from isBookmarked, so a single state
            // change swaps them together.
            Icon(
                modifier = Modifier.size(if (dimensionConfig.screenWidth <= 0) 24.dp else hwDimension(24.dp)),
                painter = painterResource(id = if (isBookmarked) R.drawable.ic_favorite_white else R.drawable.ic_unselected_favorite_white),
                contentDescription = null,
                tint = ColorPalette.IconTint,
            )

            Spacer(modifier = Modifier.width(if (dimensionConfig.screenWidth <= 0) 16.dp else hwDimension(16.dp)))
            Text(
                text = if (isBookmarked) stringResource(id = R.string.bookmarked) else stringResource(
                    id = R.string.setBookmark
                ),
                color = ColorPalette.TextPrimary,
                style = TypographyDefaults.captionStyle
            )
        }
        // When bookmarked, a link text opens the favorites screen; otherwise a 1 dp Spacer fills
        // the trailing slot in its place.
        if (isBookmarked)
            Text(
                modifier = Modifier.clickable(onClick = navigateToFavoriteScreen),
                text = stringResource(id = R.string.bookmarks),
                color = ColorPalette.linkText,
                style = TypographyDefaults.captionStyle
            )
        else
            Spacer(modifier = Modifier.width(if (dimensionConfig.screenWidth <= 0) 1.dp else hwDimension(1.dp)))

    }
}
