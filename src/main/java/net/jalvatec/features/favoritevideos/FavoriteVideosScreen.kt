/*
 * Builds the favourite videos screen in Compose. FavoriteVideosScreen reads the selected type, two
 * paged lists, the refresh flag and the sheet flag from the view model. It reports a screen view
 * through FavoriteVideosRoute. It then draws the chips and hands the selected type's paging items
 * to FavoriteVideosList, which draws a status row, one FavoriteVideoItem per loaded item and an
 * append-retry row, all under pull-to-refresh. User actions flow back as writes to the view
 * model's favoriteTypeState and bottomSheetState, or as calls to the caller's click and back
 * callbacks.
 */
package net.jalvatec.features.favoritevideos

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.favorite.domain.model.FavoriteType
import model.FavoriteItem
import net.jalvatec.R
import net.jalvatec.commons.designsystem.component.EmptyList
import net.jalvatec.commons.designsystem.component.ErrorRetry
import net.jalvatec.commons.designsystem.component.LoadingIndicator
import net.jalvatec.commons.designsystem.component.pagination.ShowPaginationError
import net.jalvatec.commons.designsystem.theme.AppTypography
import net.jalvatec.commons.designsystem.theme.ThemeColors
import net.jalvatec.features.favoritevideos.component.FavoriteVideosSorryMessageBottomSheet
import net.jalvatec.features.favoritevideos.component.SelectableChips
import net.jalvatec.features.favoritevideos.component.ShowSorryMessageBottomSheet
import net.jalvatec.features.favoritevideos.component.ThumbnailBox
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun FavoriteVideosRoute(analytics: AnalyticsTracker) {
    // Reports the screen view once when the route enters composition.
    LaunchedEffect(Unit) {
        // The string "FavoriteVideos" is the screen name the analytics events carry, so renaming
        // it changes what gets reported.
        AnalyticsEvents.trackScreenView(analytics, "FavoriteVideos")
    }
}

/** The favourites: a title bar with back, the VOD and archive chips, the chosen type's list, and the view model's sheet. */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
fun FavoriteVideosScreen(
    onClickListener: (FavoriteItem, Int) -> Unit,
    modifier: Modifier = Modifier,
    onClickBack: () -> Unit,
    viewModel: FavoriteVideosViewModel = koinViewModel(),
) {
    // The AnalyticsTracker is resolved from Koin during composition and passed on.
    FavoriteVideosRoute(koinInject())
    val type by viewModel.favoriteTypeFlow.collectAsState()
    // Both paged flows are collected whichever chip is selected, so switching type swaps between
    // two live LazyPagingItems.
    val vodItems = viewModel.vodFavoritesFlow.collectAsLazyPagingItems()
    val archiveItems = viewModel.archiveFavoritesFlow.collectAsLazyPagingItems()
    val refreshing by viewModel.refreshStateFlow.collectAsState()
    // A pull calls viewModel.refresh(), but the spinner follows refreshStateFlow rather than the
    // paging load states, so it stops only when the view model sets that flow back to false.
    val pullRefreshState = rememberPullRefreshState(refreshing, { viewModel.refresh() })
    val sheetVisible by viewModel.bottomSheetState.collectAsState()
    Column(modifier.fillMaxSize().background(ThemeColors.background)) {
        Text(
            stringResource(R.string.favorite_videos),
            Modifier.fillMaxWidth().clickable(onClick = onClickBack).padding(16.dp),
            color = ThemeColors.foreground,
            style = AppTypography.body,
        )
        // Chips appear in FavoriteType declaration order. A tap writes favoriteTypeState, but the
        // highlight is read back from favoriteTypeFlow, so it changes only once that flow emits
        // the new value.
        SelectableChips(FavoriteType.entries, type, Modifier.padding(8.dp)) { viewModel.favoriteTypeState.value = it }
        // Only ARCHIVE selects archiveItems; every other type, VOD included, shows vodItems.
        FavoriteVideosList(
            if (type == FavoriteType.ARCHIVE) archiveItems else vodItems,
            onClickListener,
            pullRefreshState,
            refreshing,
        )
    }
    // The sheet is drawn after the Column, so it sits above the list. Its dismiss callback sets
    // bottomSheetState to false, and nothing in this file sets it true.
    ShowSorryMessageBottomSheet(sheetVisible, rememberModalBottomSheetState(), { viewModel.bottomSheetState.value = false }) {
        FavoriteVideosSorryMessageBottomSheet()
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FavoriteVideosList(
    favorites: LazyPagingItems<FavoriteItem>,
    onItemClick: (FavoriteItem, Int) -> Unit,
    pullRefreshState: PullRefreshState,
    refreshing: Boolean,
    modifier: Modifier = Modifier,
) {
    // The pullRefresh modifier sits on the Box, so overscrolling the LazyColumn inside drives
    // pullRefreshState.
    Box(modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
        LazyColumn(Modifier.fillMaxSize()) {
            // The refresh state picks one leading row: a spinner, a retry button, or the empty
            // message when loading has finished with zero items. For example, NotLoading with 3
            // items adds no leading row.
            when (favorites.loadState.refresh) {
                is LoadState.Loading -> item { LoadingIndicator() }
                is LoadState.Error -> item { ErrorRetry(onClickTryAgain = { favorites.retry() }) }
                is LoadState.NotLoading -> if (favorites.itemCount == 0) {
                    item { EmptyList(stringResource(R.string.nothing_found), painterResource(R.drawable.ic_empty_screen)) }
                }
            }
            // The index passed to onItemClick is the item's paging position, not its row in the
            // column, so it is unaffected by a leading status row. A null placeholder draws
            // nothing.
            items(favorites.itemCount) { index ->
                favorites[index]?.let { item -> FavoriteVideoItem(item, { onItemClick(item, index) }) }
            }
            // a next page that failed to load gets its try-again row (the first commit's FavoriteVideosLazyContent)
            if (favorites.loadState.append is LoadState.Error) item { ShowPaginationError({ favorites.retry() }) }
        }
        // The indicator is declared after the list, so it draws on top of it.
        PullRefreshIndicator(refreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }
}

/** One favourite: its title and subtitle beside its picture with its duration; a tap opens it. */
@Composable
fun FavoriteVideoItem(item: FavoriteItem, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Every row is a fixed 93dp tall. The text column's weight(1f) takes whatever width the
    // thumbnail leaves.
    Row(modifier.fillMaxWidth().height(93.dp).clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp)) {
        Column(Modifier.weight(1f).padding(end = 8.dp)) {
            Text(item.title, color = ThemeColors.foreground, style = AppTypography.body)
            // A null subtitle leaves only the title line.
            item.subtitle?.let { Text(it, color = ThemeColors.foreground, style = AppTypography.body) }
        }
        // A missing image reaches ThumbnailBox as an empty string.
        ThumbnailBox(item.image.orEmpty(), item.duration, false, false, 166f)
    }
}
