/*
 * Renders a horizontal section of episode cards: EditorialSection remembers one scroll state and
 * passes the list to EditorialHeaderRow, along with a key function and a per-item composable that
 * draws an EpisodeCard. Each card shows a thumbnail above the episode's text and reports taps
 * through AdsCallbacks with the episode and its list position.
 */
@file:JvmName("EditorialComponentsKt")

package net.jalvatec.features.home.homemain.editorialcomponent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.editorial.component.EditorialEpisode as Episode
import app.readmore.showTwoSections as EpisodeInfo
import app.ui.thumbnail.EpisodeImageItem as VideoThumbnail
import editorial.adapter.AdsCallbacks
import kotlinx.collections.immutable.ImmutableList

@Composable
fun EditorialSection(
    listItems: ImmutableList<Episode>,
    title: String?,
    onMore: () -> Unit,
    onClickListener: AdsCallbacks,
    paddingStart: Float,
    paddingEnd: Float,
) {
    // Remembered so the row keeps its scroll position when this section recomposes.
    val lazyRowState = rememberLazyListState()

    // Keys and click positions both come from indexOf, a linear search for the first equal
    // episode, so the third item gives 2. Null text fields become empty strings. paddingStart sets
    // the card width and paddingEnd sets the thumbnail height, both in dp.
    EditorialHeaderRow(
        lazyRowState = lazyRowState,
        modifier = Modifier,
        title = title,
        listItems = listItems,
        key = { episode -> listItems.indexOf(episode) },
        enabled = true,
        onMore = onMore,
        content = { episode ->
            EpisodeCard(
                imageUrl = episode.imageUrl ?: "",
                txtDuration = episode.readableDuration,
                txtEpisodeTitle = episode.title ?: "",
                txtProgramTitle = episode.programTitle ?: "",
                txtViewCount = episode.viewCount ?: "",
                txtAgoTime = episode.startedAtAgoText ?: "",
                width = paddingStart,
                height = paddingEnd,
                onClick = { onClickListener.onEpisodeClick(episode, listItems.indexOf(episode)) },
            )
        },
    )
}

@Composable
fun EpisodeCard(
    imageUrl: String,
    txtDuration: String,
    txtEpisodeTitle: String,
    txtProgramTitle: String,
    txtViewCount: String,
    txtAgoTime: String,
    width: Float,
    height: Float,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The whole card is the tap target, its children align to the end edge, and its height follows
    // its content.
    Column(
        modifier = modifier
            .width(width.dp)
            .wrapContentHeight()
            .clickable { onClick() },
        horizontalAlignment = Alignment.End,
    ) {
        // The thumbnail spans the card width, so height alone sets its shape: 160 by 90 gives a
        // 16:9 image.
        VideoThumbnail(
            imageUrl,
            txtDuration,
            Modifier
                .width(width.dp)
                .height(height.dp)
        )

        EpisodeInfo(
            txtEpisodeTitle,
            txtProgramTitle,
            txtViewCount,
            txtAgoTime,
            Modifier
        )
    }
}
