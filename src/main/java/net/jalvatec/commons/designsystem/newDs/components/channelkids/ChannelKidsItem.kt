package net.jalvatec.commons.designsystem.newDs.components.channelkids

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import co.cytadex.image.ImageLoader
import app.brush.LocalProductTheme as LocalDesignTokens
import theme.channelKidsDimens

/** Whether the channel row shows its items or the shimmer placeholders. */
enum class LoadState { Loading, Loaded, Error }

/** The sizes of the kids channel row, a compact and a large (tablet) set. */
data class ChannelKidsDimens(
    val itemWidth: Dp,
    val itemWidthLarge: Dp,
    val bottomPadding: Dp,
    val bottomPaddingLarge: Dp,
    val contentPadding: Dp,
    val itemContentSpacing: Dp,
    val itemSpacing: Dp,
    val sectionSpacing: Dp,
)

/** The colours of the kids channel row's shimmer placeholders, with their text bar's size. */
data class ChannelKidsColors(
    val shimmerBase: Color,
    val shimmerHighlight: Color,
    val shimmerLineHeight: Dp,
    val shimmerCornerRadius: Dp,
)

/** One channel: its logo in a circle as wide as the item, its title under it; a tap reports it. */
@Composable
fun ChannelKidsItem(
    item: ChannelKidsItemData,
    width: Dp,
    onClick: (ChannelKidsItemData) -> Unit,
) {
    val tokens = LocalDesignTokens.current
    Column(
        modifier = Modifier.width(width).clickable { onClick(item) },
        verticalArrangement = Arrangement.spacedBy(channelKidsDimens().itemContentSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ImageLoader(item.imageUrl, item.title, Modifier.size(width).clip(CircleShape), item.placeHolder)
        Text(
            text = item.title,
            color = tokens.colors.text.primary,
            style = tokens.typography.caption,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
