package net.jalvatec.features.home.homemain.editorialcomponent

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.editorial.component.Banner
import app.editorial.component.Channel
import app.editorial.component.EditorialEpisode
import app.editorial.component.Program2
import app.editorial.component.Slider2
import app.editorial.component.VodEpisode
import coil.compose.AsyncImage
import editorial.adapter.AdsCallbacks
import kotlinx.collections.immutable.ImmutableList
import theme.ColorPalette
import theme.TypographyDefaults

@Composable
fun BannerList(
    banners: ImmutableList<Banner>,
    title: String,
    onClickTitle: (() -> Unit)?,
    onClickListener: AdsCallbacks,
    width: Dp,
    height: Dp,
) {
    EditorialCardRow(title, onClickTitle, banners, width, height, { it.imageUrl }, { it.title }) { banner, index ->
        onClickListener.onBannerClick(banner, index)
    }
}

@Composable
fun BannerTitleInside(banners: ImmutableList<Banner>, title: String, onClickListener: AdsCallbacks) {
    BannerList(banners, title, null, onClickListener, 166.dp, 93.dp)
}

@Composable
fun ChannelComponent(channels: ImmutableList<Channel>, title: String?, onClickListener: AdsCallbacks) {
    channelRow(channels, onClickListener = onClickListener)
}

@Composable
fun CurrentProgram(programs: ImmutableList<Program2>, title: String, onClickTitle: (() -> Unit)?, onClickListener: AdsCallbacks) {
    EditorialCardRow(title, onClickTitle, programs, 120.dp, 68.dp, { it.image }, { it.title }) { program, _ ->
        onClickListener.onProgramClick(program)
    }
}

@Composable
fun EpisodeRow(
    episodes: ImmutableList<EditorialEpisode>,
    title: String,
    onClickShowMore: () -> Unit,
    onClickListener: AdsCallbacks,
    width: Dp,
    height: Dp,
) {
    EditorialSection(episodes, title, onClickShowMore, onClickListener, width.value, height.value)
}

@Composable
fun VodEpisodeRow(
    vodEpisodes: ImmutableList<VodEpisode>,
    title: String,
    onClickShowMore: () -> Unit,
    onClickListener: AdsCallbacks,
) {
    EditorialCardRow(title, onClickShowMore, vodEpisodes, 120.dp, 180.dp, { it.imagePath }, { it.title }, { EpisodeVodCard(it.title, it.imagePath) }) { episode, index ->
        onClickListener.onVodEpisodeClick(episode, index)
    }
}

/** One editorial row: its title (a tap on it, where given, shows more) and its cards (plain, or [card]), each tap reported with its index. */
@Composable
internal fun <T> EditorialCardRow(
    title: String?,
    onClickTitle: (() -> Unit)?,
    items: List<T>,
    width: Dp,
    height: Dp,
    image: (T) -> String?,
    label: (T) -> String?,
    card: (@Composable (T) -> Unit)? = null,
    onClick: (T, Int) -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        if (!title.isNullOrEmpty()) {
            Text(
                title,
                color = ColorPalette.White,
                style = TypographyDefaults.titleStyle,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)
                    .then(if (onClickTitle != null) Modifier.clickable(onClick = onClickTitle) else Modifier),
            )
        }
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp), contentPadding = PaddingValues(horizontal = 16.dp)) {
            itemsIndexed(items) { index, item ->
                Column(Modifier.width(width).clickable { onClick(item, index) }) {
                    if (card != null) {
                        card(item)
                    } else {
                        AsyncImage(
                            model = image(item),
                            contentDescription = label(item),
                            contentScale = ContentScale.Crop,
                            modifier = Modifier.fillMaxWidth().height(height).background(ColorPalette.GreenBright),
                        )
                        label(item)?.takeIf { it.isNotEmpty() }?.let {
                            Text(it, color = ColorPalette.White, style = TypographyDefaults.bodyStyle, maxLines = 1)
                        }
                    }
                }
            }
        }
    }
}
