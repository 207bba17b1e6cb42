/*
 * Builds the watched-videos screen in Compose. WatchedVideosRoute collects the view model's paged
 * videos and refreshing flag, tracks one screen view, and passes that state and its callbacks to
 * WatchedVideosContent. WatchedVideosContent keeps edit mode, the selected set and the sheet's
 * visibility as remembered local state. It draws a toolbar, one status row chosen from the paging
 * refresh state, and one VideoItem per paged position inside a pull-to-refresh list. Tapping a row
 * either toggles it in the selection or, outside edit mode, sends the video and its index upward.
 */
@file:JvmName("WatchedVideosScreenKt")
@file:OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)

package net.jalvatec.features.watchedvideos

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import net.jalvatec.commons.designsystem.component.button.CustomButton as AppButton
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker as ThirdPartyAnalytics
import com.jalvatec.kmp.analytics.thirdparty.trackScreenView
import app.myvideos.model.WatchedVideos as WatchedVideo
import com.jalvatec.kmp.myvideos.presentation.WatchedVideosViewModel
import dimens.DimensionsHelper as DimensionScaler
import net.jalvatec.R
import net.jalvatec.commons.designsystem.component.BaseModalBottomSheet as AppBottomSheet
import co.cytadex.general.utils.DialogBottomSheetTheme
import net.jalvatec.commons.designsystem.component.EmptyList as EmptyState
import net.jalvatec.commons.designsystem.component.ErrorRetry
import net.jalvatec.commons.designsystem.component.LoadingIndicator
import net.jalvatec.commons.designsystem.component.DividerComponent
import net.jalvatec.commons.designsystem.component.topAppBar.SelectableTopAppBar
import net.jalvatec.commons.designsystem.component.text.MasterCaption as CaptionComponent
import app.ui.thumbnail.ProgressImage
import org.koin.compose.koinInject
import org.koin.androidx.compose.koinViewModel
import net.jalvatec.commons.designsystem.theme.AppColors
import net.jalvatec.commons.designsystem.theme.AppTypography
import net.jalvatec.commons.designsystem.theme.HighlightColor
import net.jalvatec.commons.designsystem.theme.SurfaceColor

// Design sizes are scaled to the screen once the scaler is configured, otherwise used as they are.
private fun scaledDp(value: Float): Dp =
    Dp(if (DimensionScaler.config.smallestScreenWidthDp > 0) DimensionScaler.scale(value) else value)

/**
 * Shows a delete button whose label formats the given title into a string resource, with a text
 * action below it for quitting. Both actions are passed in, so the caller decides what deleting
 * and quitting do.
 */
@Composable
fun DeleteBottomSheetContent(
    onClickBottomSheetDelete: () -> Unit,
    onClickBottomSheetQuit: () -> Unit,
    title: String
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val buttonText =
            stringResource(R.string.bottom_sheet_delete_format, title)
        // Height is fixed at 40 scaled units, and the 16 units of vertical padding sit inside it
        // on each side. With the scaler unconfigured, that leaves 40dp minus 32dp, or 8dp, for the
        // button's content.
        AppButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(scaledDp(40f))
                .padding(horizontal = scaledDp(16f), vertical = scaledDp(16f)),
            onClick = onClickBottomSheetDelete,
            text = buttonText,
            backgroundColor = AppColors.accent,
            textColor = AppColors.textPrimary
        )
        // Padding comes before clickable, so only the text itself takes taps and the 16 units
        // above and below it do not.
        Text(
            text = stringResource(R.string.watched_videos_quiet),
            modifier = Modifier
                .padding(vertical = scaledDp(16f))
                .clickable(onClick = onClickBottomSheetQuit),
            color = AppColors.textPrimary,
            style = AppTypography.body
        )
    }
}

/**
 * Centers the empty-list message and icon, pushed down 204 scaled units, the same offset the
 * loading and error states use.
 */
@Composable
internal fun EmptyWatchedVideos() {
    Box(
        contentAlignment = Alignment.Center
    ) {
        EmptyState(
            stringResource(R.string.no_watched_video),
            painterResource(R.drawable.ic_watched_videos_55),
            Modifier
                .padding(top = scaledDp(204f)),
        )
    }
}

/**
 * Wraps the shared modal sheet in the black theme. Visibility and sheet state belong to the
 * caller, and the same onDismiss is used both to close the sheet and inside its content.
 */
@Composable
internal fun WatchedVideosBottomSheet(
    isVisible: Boolean,
    sheetState: SheetState,
    changedFlags: Int,
    onDismiss: () -> Unit
) {
    AppBottomSheet(
        isVisible,
        onDismiss,
        {
            // WatchedVideosSheetContent returns a function that is invoked at once with this
            // lambda's receiver.
            WatchedVideosSheetContent(changedFlags, onDismiss)(this)
        },
        Modifier,
        DialogBottomSheetTheme.BLACK,
        sheetState
    )
}

/**
 * The caller's modifier is extended rather than replaced, so any padding it already has adds to
 * the 204-unit top offset.
 */
@Composable
fun RetryErrorState(
    modifier: Modifier = Modifier,
    onClickTryAgain: () -> Unit
) {
    Box(
        modifier = modifier.padding(top = scaledDp(204f)),
        contentAlignment = Alignment.Center
    ) {
        ErrorRetry(
            onClickTryAgain = onClickTryAgain
        )
    }
}

@Composable
internal fun LoadingState() {
    Box(
        modifier = Modifier.padding(top = scaledDp(204f)),
        contentAlignment = Alignment.Center
    ) {
        LoadingIndicator()
    }
}

@Composable
fun WatchedVideosRoute(
    onClickItem: (WatchedVideo, Int) -> Unit,
    model: WatchedVideosViewModel = koinViewModel(),
    onClickBack: () -> Unit,
    analytics: ThirdPartyAnalytics = koinInject()
) {
    // Paged flow collected into LazyPagingItems, which the list reads by index; retry below acts
    // on this same object.
    val observableState = model.watchedVideos.collectAsLazyPagingItems()
    // Drives both the pull-refresh state and the indicator's spinning flag.
    val isLoading = model.isRefreshing.collectAsState()
    val cachedOnClickBack: () -> Unit = { onClickBack() }
    val cachedOnClickItem: (WatchedVideo, Int) -> Unit = { video, position -> onClickItem(video, position) }
    // Retry asks paging to repeat the failed load; it does not go through the view model's
    // refresh.
    val onClickTryAgain: () -> Unit = { observableState.retry() }
    // Keyed on Unit, so the screen view is tracked once when the route enters composition and not
    // on each recomposition.
    LaunchedEffect(Unit) {
        analytics.trackScreenView("WatchedVideos")
    }

    // Pulling calls model.refresh(); the spinner then follows isRefreshing until it turns false.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isLoading.value,
        onRefresh = { model.refresh() }
    )
    WatchedVideosContent(
        videoLazyPagingItems = observableState,
        isLoading = isLoading.value,
        onClickItem = cachedOnClickItem,
        onClickBack = cachedOnClickBack,
        pullRefreshState = pullRefreshState,
        onClickTryAgain = onClickTryAgain
    )
}

@Composable
fun WatchedVideosContent(
    videoLazyPagingItems: LazyPagingItems<WatchedVideo>,
    onClickBack: () -> Unit,
    onClickItem: (WatchedVideo, Int) -> Unit,
    pullRefreshState: PullRefreshState,
    isLoading: Boolean,
    onClickTryAgain: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Held with remember, not rememberSaveable, so edit mode, selection and sheet visibility are
    // kept across recompositions only and reset when this content leaves composition.
    var isEditMode by remember { mutableStateOf(false) }
    // Membership uses WatchedVideo equality, so two equal items count as one selected entry.
    var selectedVideos by remember { mutableStateOf(emptySet<WatchedVideo>()) }
    var isBottomSheetVisible by remember { mutableStateOf(false) }
    val state = rememberModalBottomSheetState()
    Box(
        modifier = modifier
            .background(AppColors.background)
            .fillMaxSize()
    ) {
        // The pull modifier wraps the list, so dragging down at its top starts a refresh. The
        // 56-unit bottom padding shrinks the list's area rather than adding a footer row.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(pullRefreshState)
                .padding(bottom = scaledDp(56f))
        ) {
            item {
                // Toggling edit mode in either direction clears the selection, so re-entering it
                // starts with nothing selected.
                WatchedVideosToolbar(
                    isEditMode = isEditMode,
                    onClickBack = onClickBack,
                    onClickEdit = {
                        isEditMode = !isEditMode
                        selectedVideos = emptySet()
                    }
                )
            }
            // Only the refresh state picks the status row, and append states add no row here.
            // NotLoading with zero items shows the empty view, for example after a first load that
            // returns no videos. NotLoading with items adds nothing.
            when (videoLazyPagingItems.loadState.refresh) {
                is LoadState.Loading -> item { LoadingState() }
                is LoadState.Error -> item { RetryErrorState(onClickTryAgain = onClickTryAgain) }
                is LoadState.NotLoading -> if (videoLazyPagingItems.itemCount == 0) {
                    item { EmptyWatchedVideos() }
                }
            }
            // Reading by index lets paging load further pages as rows come into view. A null
            // placeholder makes its slot draw nothing.
            items(count = videoLazyPagingItems.itemCount) { index ->
                val video = videoLazyPagingItems[index] ?: return@items
                VideoItem(
                    watchedVideo = video,
                    showCheckbox = isEditMode,
                    isSelected = video in selectedVideos,
                    onLongPress = VideoItemNoOpAction,
                    onClick = {
                        if (isEditMode) {
                            // Toggles by assigning a new set, so the state change recomposes. With
                            // {A} selected, tapping A gives {} and tapping B gives {A, B}.
                            selectedVideos =
                                if (video in selectedVideos) selectedVideos - video else selectedVideos + video
                        } else {
                            // The index counts only paged items, not the toolbar or status rows
                            // before them.
                            onClickItem(video, index)
                        }
                    }
                )
            }
        }

        // Placed in the Box over the list at top center rather than inside the LazyColumn, so it
        // does not scroll away.
        PullRefreshIndicator(
            refreshing = isLoading,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
        )

        // Receives the selection size, for example 3 when three videos are selected; dismissing
        // only hides the sheet and leaves the selection as it is.
        WatchedVideosBottomSheet(
            isVisible = isBottomSheetVisible,
            changedFlags = selectedVideos.size,
            sheetState = state,
            onDismiss = { isBottomSheetVisible = false }
        )
    }
}

// moved from the twin WatchedVideosScreen.kt (out): the top bar its compiled list item and restart lambda draw; the
// built SelectableTopAppBar's parameter names for isSelectionMode/onClickDeleteIcon/onClickClearIcon
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBarSection(
    videoLazyPagingItems: LazyPagingItems<*>,
    isSelectionMode: Boolean,
    selectedItems: Set<Any>,
    onClickBack: () -> Unit,
    onSelectionModeChange: (Boolean) -> Unit,
    onSelectedItemsChange: (Set<Any>) -> Unit,
    onBottomSheetVisibleChange: (Boolean) -> Unit,
) {
    Column {
        // Select all takes only the loaded, non-null items of the current snapshot, so pages not
        // yet loaded are not selected. Quit leaves selection mode first, then empties the set.
        SelectableTopAppBar(
            title = stringResource(R.string.general_watched_videos),
            onClickBack = onClickBack,
            selectionMode = isSelectionMode,
            selectedItemsCount = selectedItems.size,
            onClickDelete = { onBottomSheetVisibleChange(true) },
            onClickSelectAll = {
                onSelectedItemsChange(videoLazyPagingItems.itemSnapshotList.items.filterNotNull().toSet())
            },
            onClickQuit = {
                onSelectionModeChange(false)
                onSelectedItemsChange(emptySet())
            },
        )
        DividerComponent()
    }
}

// moved from the twin WatchedVideosScreen.kt (out): the row the built screen draws; its CaptionComponent is
// MasterCaption, its ThumbnailBox the thumbnail with progress and check box ProgressImage, and model.WatchedVideo's
// subtitle/imageUrl are WatchedVideos' seasonEpisode/poster
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun VideoItem(
    watchedVideo: WatchedVideo,
    isSelected: Boolean,
    showCheckbox: Boolean,
    onLongPress: () -> Unit,
    onClick: (WatchedVideo) -> Unit,
    modifier: Modifier = Modifier,
    width: Dp = scaledDp(166f),
    height: Dp = scaledDp(93f),
) {
    // A selected row switches to the highlight background, and the whole row is the tap target
    // that passes the video back to onClick.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(height = height)
            .background(color = if (isSelected) HighlightColor else SurfaceColor)
            .combinedClickable(
                // Long press has no action here.
                onLongClick = {},
                onClick = { onClick(watchedVideo) }
            ),
    ) {
        // With the row arranged to the end and the caption weighted to fill the free width, the
        // thumbnail stays pinned to the right edge.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.End,
        ) {
            CaptionComponent(
                title = watchedVideo.title,
                subTitle = watchedVideo.seasonEpisode,
                modifier = Modifier
                    .padding(end = scaledDp(8f))
                    .weight(1f),
                titleMaxLines = 2,
            )

            // The check box appears only when showCheckbox is true, and its checked state mirrors
            // isSelected. Width defaults to 166 scaled units, against a default row height of 93.
            ProgressImage(
                imageUrl = watchedVideo.poster,
                duration = watchedVideo.duration,
                selectable = showCheckbox,
                checked = isSelected,
                progress = watchedVideo.progress,
                width = width,
            )
        }
    }
}
