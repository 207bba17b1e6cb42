package co.cytadex.product.presentation.fragments.product

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.ui.likeDislikeRow
import app.movie.model.Cast
import app.movie.model.SerialProduct
import app.ui.chip.FilterChip
import app.viewstate.EpisodesViewState
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.product.presentation.component.ProductActionBar
import co.cytadex.product.presentation.component.TitleSubtitleButton
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import dimens.DimensionsHelper
import net.jalvatec.commons.designsystem.component.ErrorRetry
import net.jalvatec.commons.designsystem.component.LoadingIndicator
import net.jalvatec.R
import related.RelatedItem
import theme.ColorPalette

// The pieces ProductComposablesKt's ProductRoute calls that no file holds, written from their callers on the built page's parts.

/** The story's "read more". */
internal fun AnalyticsTracker.logExpandDescription() = logEvent("expand_description")

/** The favourite, share, like and dislike buttons over the satisfaction rate; the icons are described by the first commit's strings. */
@Composable
fun ProductActionButtonsContent(
    modifier: Modifier,
    likeIcon: Painter,
    dislikeIcon: Painter,
    satisfactionText: String,
    onClickLike: () -> Unit,
    onClickDisLike: () -> Unit,
    onClickFavorite: () -> Unit,
    favoriteIcon: Painter,
    unfavoriteIcon: Painter,
    onClickShare: () -> Unit,
    shareIcon: Painter,
    isFavorite: () -> Boolean,
) {
    Row(modifier.fillMaxWidth().padding(12.dp), Arrangement.SpaceBetween, Alignment.CenterVertically) {
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Icon(if (isFavorite()) favoriteIcon else unfavoriteIcon, stringResource(if (isFavorite()) R.string.product_remove_favourite else R.string.product_add_favourite), Modifier.clickable(onClick = onClickFavorite), ColorPalette.White)
            Icon(shareIcon, stringResource(R.string.product_share), Modifier.clickable(onClick = onClickShare), ColorPalette.White)
        }
        likeDislikeRow(likeIcon, dislikeIcon, satisfactionText, onClickLike = onClickLike, onClickDislike = onClickDisLike)
    }
}

/** A people row (cast or crew): each person is the first commit's card (`ProductCardListItem`'s `TitleSubtitleButton`, 78 wide, and its click `ProductItemClickAction`: the id, the name and the position). */
@Composable
fun ActorRow(items: List<*>, onClickActorItem: (Any, Any, Any) -> Unit) {
    val size = if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(78.dp) else 78.dp
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        itemsIndexed(items.filterIsInstance<Cast>()) { index, person ->
            val onClick = remember(person.id, index) { ProductItemClickAction(onClickActorItem, person, index) }
            TitleSubtitleButton(person.name, person.role, person.poster, size) { onClick() }
        }
    }
}

/** The genre chips; a tap hands over the genre. */
@Composable
fun GenreTagRow(modifier: Modifier, genreTags: List<String>, onClickGenreTag: (String) -> Unit) {
    Row(modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp), Arrangement.spacedBy(8.dp)) {
        genreTags.forEach { tag -> FilterChip(tag, onClick = { onClickGenreTag(tag) }) }
    }
}

/** The related cards (poster and title, `TabChipItem`); a tap hands over the item and its position. */
@Composable
fun RelatedItemRow(listState: LazyListState, items: List<Any>, onClickRelatedItem: (Any, Any) -> Unit) {
    val related = items.filterIsInstance<RelatedItem>()
    val cards = TabChipItem(related) { item, index -> onClickRelatedItem(item!!, index!!) }
    LazyRow(state = listState, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(related.size) { cards.Content(it) }
    }
}

/** The season's episode rows (the built page's `ProductActionBar` rows); a season whose first page failed offers its retry. */
fun LazyListScope.episodeItems(
    state: EpisodesViewState,
    onClickEpisodePlay: (Any, Any) -> Unit,
    onClickEpisodeOptions: (SerialProduct) -> Unit,
    onRetryEpisodes: (Any) -> Unit,
) {
    if (state.viewStatus == ViewStatus.FAILED && state.episodes.isNullOrEmpty()) {
        item { ErrorRetry(onClickTryAgain = { onRetryEpisodes(state.currentSeason) }) }
        return
    }
    // a season's first page pending: a spinner in its rows' place (the first commit's serial section, SerialLoading)
    if (state.viewStatus == ViewStatus.LOADING && state.episodes.isNullOrEmpty()) {
        item { LoadingIndicator() }
        return
    }
    itemsIndexed(state.episodes.orEmpty()) { index, episode ->
        ProductActionBar(
            title = episode.title,
            onClickPlayer = { onClickEpisodePlay(episode, index) },
            onClickLike = {},
            onClickDisLike = {},
            onClickOptions = { onClickEpisodeOptions(episode) },
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            subTitle = episode.serialInformation.orEmpty(),
            hit = episode.specialImagePart,
            lowCass = episode.readableDuration,
            progress = episode.melneNiaProgress,
        )
    }
}
