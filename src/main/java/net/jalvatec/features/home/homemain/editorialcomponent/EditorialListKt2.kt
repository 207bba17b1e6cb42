/*
 * EditorialSection passes an ItemList to TitledLazyRow along with a scroll state, an item key and
 * an item-content lambda, all remembered so that they stay the same across recompositions.
 * EpisodeCard draws one card: an image above a title and an optional season and episode line, at a
 * fixed width with a colored, clickable background.
 */
package net.jalvatec.features.home.homemain.editorialcomponent

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.actions.ButtonAndEpisodeLambda
import app.di.SwitchFunction
import app.readmore.showLabelPair
import co.cytadex.image.ImageLoader
import editorial.adapter.AdsCallbacks
import model.ItemList
import net.jalvatec.R

@Composable
fun EditorialSection(listItems : ItemList, title: String?, onTitleClick: () -> Unit, onClickListener: AdsCallbacks) {
    val state = rememberLazyListState()
    // Created once per composition, so TitledLazyRow receives the same key object on every
    // recomposition.
    val itemKey = remember { SwitchFunction(18) }
    // The click callbacks are wrapped as a composable lambda that is remembered under a fixed
    // integer key, so every item in the row renders through this one instance.
    val impl = rememberComposableLambda(-1628942041, true, ButtonAndEpisodeLambda(onClickListener, 1))
    TitledLazyRow(
        state = state,
        title = title,
        items = listItems,
        key = itemKey,
        showTitle = true,
        onTitleClick = onTitleClick,
        itemContent = impl
    )
}

@Composable
fun EpisodeCard(
    imageUrl: String,
    title: String,
    season: Int?,
    episode: Int?,
    width: Float,
    height: Float,
    modifier: Modifier = Modifier,
    color: Color,
    contentScale: ContentScale,
    action: () -> Unit
) {
    val context = LocalContext.current
    // Recomputed only when season or episode changes. A null season always gives an empty
    // description, even when episode is set.
    val combinedSeason = remember(season, episode) {
        if (season == null) {
            ""
        } else {
            val seasonEpisode = context.getString(R.string.season_episode)
            // Arguments are passed as episode, then season, so the format's first placeholder gets
            // the episode: for season 2 and episode 5, the 5 is filled in first and the 2 second.
            String.format(seasonEpisode, episode, season)
        }
    }
    // Width comes from the float parameter as dp, and height wraps the content, so the card is as
    // tall as the image plus the labels.
    val finalModifier =
        modifier
            .width(width.dp)
            .wrapContentHeight()
            .clickable {
                action()
            }
            .background(color)
    // Alignment.End puts the image and labels against the end edge, which is the left edge in a
    // right-to-left layout.
    Column(modifier = finalModifier, horizontalAlignment = Alignment.End) {
        // The image gets an exact width by height box in dp, while the label below takes only the
        // space it needs.
        ImageLoader(
            imageUrl,
            stringResource(R.string.episode_vod_image_description),
            Modifier.width(width.dp).height(height.dp),
            R.drawable.ic_placeholder_tw_16_9_black,
            contentScale
        )
        // The description is empty when season is null.
        showLabelPair(
            title = title,
            description = combinedSeason,
            modifier = Modifier.padding(top = 8.dp)
        )
    }
}
