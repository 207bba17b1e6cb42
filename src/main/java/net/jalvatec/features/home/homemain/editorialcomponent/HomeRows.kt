/*
 * Compose rows for the home's editorial components: banner, programme and VOD rows draw through
 * EditorialHeaderRow with a fresh lazy list state and design-system cards, while the channel and
 * episode rows hand off to channelRow and EditorialSection. Every tap goes to the shared
 * AdsCallbacks listener; banner and VOD taps also carry a position from indexOf, which finds the
 * first equal item, so two equal items report the same position.
 */
package net.jalvatec.features.home.homemain.editorialcomponent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.editorial.component.Banner
import app.editorial.component.Channel
import app.editorial.component.EditorialEpisode
import app.editorial.component.Program2
import app.editorial.component.VodEpisode
import editorial.adapter.AdsCallbacks
import kotlinx.collections.immutable.ImmutableList
import net.jalvatec.commons.designsystem.component.ImageWithTitle

/**
 * A null onClickTitle becomes an empty lambda, so the header is always given an action, one that
 * may do nothing; width and height size each card.
 */
@Composable
fun BannerList(
    banners: ImmutableList<Banner>,
    title: String,
    onClickTitle: (() -> Unit)?,
    onClickListener: AdsCallbacks,
    width: Dp,
    height: Dp,
) {
    // the first commit's header row, each banner the design system's card (as EditorialBannerItem.kt draws one)
    EditorialHeaderRow(rememberLazyListState(), Modifier, title, banners, { banners.indexOf(it) }, true, onClickTitle ?: {}) { banner ->
        ImageWithTitle(banner.imageUrl, banner.title.orEmpty(), subtitle = banner.subtitle.orEmpty(), width = width, height = height) {
            onClickListener.onBannerClick(banner, banners.indexOf(banner))
        }
    }
}

@Composable
fun BannerTitleInside(banners: ImmutableList<Banner>, title: String, onClickListener: AdsCallbacks) {
    // Fixed 166 by 93 dp cards and no title action.
    BannerList(banners, title, null, onClickListener, 166.dp, 93.dp)
}

@Composable
fun ChannelComponent(channels: ImmutableList<Channel>, title: String?, onClickListener: AdsCallbacks) {
    channelRow(channels, onClickListener = onClickListener)
}

@Composable
fun CurrentProgram(programs: ImmutableList<Program2>, title: String, onClickTitle: (() -> Unit)?, onClickListener: AdsCallbacks) {
    // Programme cards are 120 by 68 dp; a missing image or title becomes an empty string.
    EditorialHeaderRow(rememberLazyListState(), Modifier, title, programs, { programs.indexOf(it) }, true, onClickTitle ?: {}) { program ->
        ImageWithTitle(program.image.orEmpty(), program.title.orEmpty(), width = 120.dp, height = 68.dp) {
            // Only the programme is reported, without a position.
            onClickListener.onProgramClick(program)
        }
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
    // EditorialSection takes raw floats, so the Dp sizes go as their numbers: 120.dp arrives as
    // 120f.
    EditorialSection(episodes, title, onClickShowMore, onClickListener, width.value, height.value)
}

@Composable
fun VodEpisodeRow(
    vodEpisodes: ImmutableList<VodEpisode>,
    title: String,
    onClickShowMore: () -> Unit,
    onClickListener: AdsCallbacks,
) {
    // keyed by the content id, as the first commit's VOD row (EditorialListKt2's EditorialSection: SwitchFunction case 18)
    EditorialHeaderRow(rememberLazyListState(), Modifier, title, vodEpisodes, { it.contentId }, true, onClickShowMore) { episode ->
        Box(Modifier.width(120.dp).clickable { onClickListener.onVodEpisodeClick(episode, vodEpisodes.indexOf(episode)) }) {
            // Each 120 dp card shows the episode's title and image path; the surrounding Box takes
            // the tap and reports the episode with its indexOf position.
            EpisodeVodCard(episode.title, episode.imagePath)
        }
    }
}
