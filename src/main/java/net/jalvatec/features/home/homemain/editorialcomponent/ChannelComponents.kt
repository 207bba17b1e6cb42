/*
 * Draws circular channel logos and a horizontal strip of them. channelAvatar builds a 48dp
 * clickable, bordered frame clipped to a circle and loads the logo inside it. channelItem wraps it
 * with the default modifier. channelRow places one avatar per channel in a reversed LazyRow and
 * sends each tap to onChannelClick with that channel.
 */
package net.jalvatec.features.home.homemain.editorialcomponent

import editorial.adapter.AdsCallbacks
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.cytadex.image.ImageLoader
import app.editorial.component.Channel
import kotlinx.collections.immutable.ImmutableList
import net.jalvatec.R
import theme.ColorPalette

@Composable
fun channelAvatar(
    logoUrl: String?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The caller's modifier comes first, so any padding or offset in it lands outside the 48dp
    // square. The border is drawn before the clip.
    val mode = modifier
        .width(48.dp)
        .height(48.dp)
        .clickable {
            onClick()
        }
        .border(1.dp, ColorPalette.ChannelBorder, CircleShape)
        .clip(CircleShape)

    Box(modifier = mode, contentAlignment = Alignment.Center) {
        // Width, then height, then padding leaves the logo 32dp square (40dp less 4dp on each
        // side), centered in the 48dp frame, with 8dp between it and the border.
        ImageLoader(
            url = logoUrl,
            description = stringResource(R.string.channel_image_description),
            modifier = Modifier
                .width(40.dp)
                .height(40.dp)
                .padding(4.dp),
            placeholderId = R.drawable.ic_placeholder_dot
        )
    }
}

@Composable
fun channelItem(
    onClick: () -> Unit,
    logoUrl: String?,
) {
    channelAvatar(
        logoUrl = logoUrl,
        onClick = onClick
    )
}


@Composable
fun channelRow(
    channels: ImmutableList<Channel>,
    modifier: Modifier = Modifier,
    onClickListener: AdsCallbacks,
){
    Box(modifier = modifier.padding(horizontal = 8.dp, vertical = 8.dp)) {
        // reverseLayout puts index 0 at the end edge, so the first channel shows at the right in a
        // left-to-right layout. The 52dp height leaves 4dp of spare room over the 48dp avatars.
        LazyRow(
            modifier = Modifier.fillMaxWidth().height(52.dp),
            reverseLayout = true,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            items(channels.size) { index ->
                val channel = channels[index]
                val url = channel.imageName
                channelAvatar(
                    logoUrl = url,
                    onClick = { onClickListener.onChannelClick(channel) }
                )
            }
        }
    }
}
