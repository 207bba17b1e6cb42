/*
 * Shows a paged, pull-to-refresh list of watched videos, with a selection mode and a bottom sheet
 * for deleting selected items. WatchedVideosRoute collects the pager flow and refresh flag from
 * the view model, logs one screen event, and passes everything to WatchedVideosScreen. The screen
 * keeps selection mode, the selected set and sheet visibility as remembered state. It hands their
 * setters to TopAppBarSection and reads them back to draw each row and the sheet count. The list
 * body follows the paging refresh and append load states; a failed load is retried through
 * LazyPagingItems.retry, while a pull gesture calls the view model's refresh.
 */
package net.jalvatec.features.watchedvideos

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.analytics.thirdparty.trackEvent
import com.jalvatec.kmp.myvideos.presentation.WatchedVideosViewModel

import model.WatchedVideo

import net.jalvatec.commons.designsystem.component.CustomBottomSheet
import net.jalvatec.commons.designsystem.component.DividerComponent
import net.jalvatec.commons.designsystem.component.EmptyScreen
import net.jalvatec.commons.designsystem.component.ProgressIndicator as ProgressComponent
import net.jalvatec.commons.designsystem.component.TryAgainComponent
import net.jalvatec.commons.designsystem.component.button.CustomButton
import net.jalvatec.commons.designsystem.component.text.CaptionComponent
import net.jalvatec.commons.designsystem.component.thumbnail.ThumbnailComponent
import net.jalvatec.commons.designsystem.component.topAppBar.SelectableTopAppBar
import net.jalvatec.commons.designsystem.theme.BackgroundColor
import net.jalvatec.commons.designsystem.theme.BodyTextStyle
import net.jalvatec.commons.designsystem.theme.ContentColor
import net.jalvatec.commons.designsystem.theme.HighlightColor
import net.jalvatec.commons.designsystem.theme.OutlineColor
import net.jalvatec.commons.designsystem.theme.PrimaryColor
import net.jalvatec.commons.designsystem.theme.ProgressColor
import net.jalvatec.commons.designsystem.theme.ProgressTrackColor
import net.jalvatec.commons.designsystem.theme.SurfaceColor

import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Links the view model and analytics, which Koin injects by default, to the stateless screen; only
 * onClickItem has no default and must be supplied by the caller.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun WatchedVideosRoute(
    viewModel: WatchedVideosViewModel = koinViewModel(),
    onClickBack: () -> Unit = {},
    onClickItem: (
        WatchedVideo,
        Int,
    ) -> Unit,
    analytics: AnalyticsTracker = koinInject(),
) {
    // This call sits directly in the composable body, so it runs each time this route composes,
    // before the flows below are collected.
    viewModel.fetchWatchedVideos()

    // Turns the view model's PagingData flow into LazyPagingItems, whose loadState and itemCount
    // choose which rows the screen emits.
    val videoLazyPagingItems = viewModel.watchedVideos.collectAsLazyPagingItems()
    val isRefreshing by viewModel.isRefreshing.collectAsState()

    // The Unit key never changes, so the event is sent once when the route enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        analytics.trackEvent(analyticEventName = "WatchedVideos", analyticClickName = "")
    }

    // The spinner follows the view model's isRefreshing flag, and a completed pull calls
    // viewModel.refresh rather than the paging retry.
    val pullState = rememberPullRefreshState(
        isRefreshing,
        { viewModel.refresh() }
    )

    // Try-again is wired to retry, which reloads only the failed page loads instead of starting a
    // full refresh.
    WatchedVideosScreen(
        videoLazyPagingItems = videoLazyPagingItems,
        onClickBack = { onClickBack() },
        onClickItem = { video, index -> onClickItem(video, index) },
        pullRefreshState = pullState,
        refreshing = isRefreshing,
        onClickTryAgain = { videoLazyPagingItems.retry() },
    )
}

/**
 * Stateless apart from the selection and sheet state it remembers itself, so the caller owns
 * paging and refresh.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
@Composable
fun WatchedVideosScreen(
    videoLazyPagingItems: LazyPagingItems<WatchedVideo>,
    onClickBack: () -> Unit,
    onClickItem: (
        WatchedVideo,
        Int,
    ) -> Unit,
    pullRefreshState: PullRefreshState,
    refreshing: Boolean,
    onClickTryAgain: () -> Unit,
) {
    var selectionMode by remember { mutableStateOf(false) }
    // Matched against rows with contains, so whether a row shows as selected depends on
    // WatchedVideo equality.
    var selectedItems by remember { mutableStateOf(setOf<Any>()) }
    var isBottomSheetVisible by remember { mutableStateOf(false) }
    // With skipPartiallyExpanded set, the sheet opens straight to full height with no half-open
    // step.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    Box(
        modifier = Modifier
            .background(color = BackgroundColor)
            .fillMaxSize()
    ) {
        // The pullRefresh modifier sits on the list so its drag gestures feed pullRefreshState;
        // the indicator itself is drawn separately below.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(pullRefreshState)
                .padding(bottom = 56.pxToDp())
        ) {
            // The top bar is the first lazy item, so it scrolls away with the list, and it can
            // change selection mode, selection and sheet visibility through the lambdas given
            // here.
            item {
                TopAppBarSection(
                    videoLazyPagingItems = videoLazyPagingItems,
                    isSelectionMode = selectionMode,
                    selectedItems = selectedItems,
                    onClickBack = onClickBack,
                    onSelectionModeChange = { selectionMode = it },
                    onSelectedItemsChange = { selectedItems = it },
                    onBottomSheetVisibleChange = { isBottomSheetVisible = it },
                )
            }
            val onVideoClick: (WatchedVideo, Int) -> Unit = { video, index -> onClickItem(video, index) }
            // The refresh state picks the body: a spinner while the first page loads, a retry
            // panel on failure, and rows or the empty screen once loading stops.
            when (videoLazyPagingItems.loadState.refresh) {
                is LoadState.Loading -> item { ShowLoadingIndicator() }
                is LoadState.Error -> {
                    item { ShowFailedScreen(onClickTryAgain = onClickTryAgain) }
                }

                is LoadState.NotLoading -> {
                    // The empty screen appears only after loading has finished with zero items, so
                    // a list that is still loading never flashes it.
                    if (videoLazyPagingItems.itemCount <= 0) {
                        item {
                            HandelEmptyList()
                        }
                    } else {
                        // Reading items by index lets the paging library see how far the user has
                        // scrolled and load the next page; a null placeholder slot emits nothing.
                        items(
                            count = videoLazyPagingItems.itemCount,
                        ) { index ->
                            videoLazyPagingItems[index]?.let {
                                val isSelected = selectedItems.contains(it)

                                VideoItem(
                                    watchedVideo = it,
                                    isSelected = isSelected,
                                    showCheckbox = selectionMode,
                                    onLongPress = {},
                                    onClick = { clickedVideo ->
                                        onVideoClick(clickedVideo, index + 1)
                                    }
                                )
                            }
                        }
                    }
                }
            }

            // The append state adds a footer: a spinner while the next page loads and a retry
            // panel if it fails, which uses the same retry as a failed refresh.
            when (videoLazyPagingItems.loadState.append) {
                is LoadState.Loading -> item { ShowLoadingIndicator() }
                is LoadState.Error -> {
                    item { ShowFailedScreen(onClickTryAgain = onClickTryAgain) }
                }

                is LoadState.NotLoading -> {
                    if (videoLazyPagingItems.itemCount > 0) {
                        item { Unit }
                    }
                }
            }
        }
        // It is declared after the list inside the Box, so it draws over the list, centred at the
        // top.
        PullRefreshIndicator(
            refreshing = refreshing,
            state = pullRefreshState,
            modifier = Modifier
                .align(alignment = Alignment.TopCenter),
        )

        // The sheet's count follows selectedItems.size, so it updates whenever the top bar changes
        // the selection.
        ShowDeletionBottomSheet(
            isVisible = isBottomSheetVisible,
            bottomSheetState = bottomSheetState,
            selectedItemsCount = selectedItems.size,
            onDismissRequest = { isBottomSheetVisible = false }
        )
    }
}

/**
 * Wraps EmptyScreen in a centred Box with a fixed top offset so it sits in the middle of the list
 * area under the top bar.
 */
@Composable
fun HandelEmptyList() {
    Box(
        contentAlignment = Alignment.Center,
    ) {
        EmptyScreen(
            emptyText = stringResource(R.string.fragment_video_list_empty_screen),
            emptyImage = painterResource(R.drawable.ic_empty_screen),
            modifier = Modifier.padding(top = 204.pxToDp()),
        )
    }
}

/**
 * The caller's modifier comes before the top padding, so any modifier passed in adds to the fixed
 * offset instead of replacing it.
 */
@Composable
fun ShowFailedScreen(
    modifier: Modifier = Modifier,
    onClickTryAgain: () -> Unit,
) {
    Box(
        modifier = modifier
            .padding(top = 204.pxToDp()),
        contentAlignment = Alignment.Center,
    ) { TryAgainComponent(onClick = onClickTryAgain) }
}

/**
 * Uses the same top offset as the empty and failure states, so all three placeholders appear in
 * the same spot.
 */
@Composable
fun ShowLoadingIndicator() {
    Box(
        Modifier
            .padding(top = 204.pxToDp()),
        contentAlignment = Alignment.Center
    ) { ProgressComponent() }
}

/**
 * In selection mode the checkbox replaces the progress bar: the bar is drawn only when
 * showCheckbox is false, and the checkbox only when it is true. CenterEnd is the Box default, but
 * the checkbox overrides it with TopEnd.
 */
@Composable
fun ThumbnailBox(
    imageUrl: String,
    duration: String,
    showCheckbox: Boolean,
    isSelected: Boolean,
    progress: Float,
    width: Dp,
) {
    Box(
        modifier = Modifier
            .width(width)
            .fillMaxHeight()
            .clip(shape = RoundedCornerShape(size = 2.pxToDp()))
            .border(
                width = 1.pxToDp(),
                color = HighlightColor,
            ),
        contentAlignment = Alignment.CenterEnd
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            ThumbnailComponent(
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .fillMaxWidth(),
                thumbnail = imageUrl,
                videoDuration = duration,
                shape = RoundedCornerShape(size = 0.pxToDp())
            )

            // The progress value goes straight into LinearProgressIndicator, which expects a
            // fraction from 0 to 1; for example, 0.25 fills a quarter of the thumbnail width.
            if (!showCheckbox) LinearProgressIndicator(
                progress = progress,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2.pxToDp())
                    .clip(RoundedCornerShape(size = 2.pxToDp())),
                color = ProgressColor,
                trackColor = ProgressTrackColor,
            )
        }
        if (showCheckbox) SelectionCheckbox(
            isSelected = isSelected,
            modifier = Modifier.align(Alignment.TopEnd)
        )
    }
}

/**
 * Composes the sheet only while isVisible is true. Dismissing the sheet and tapping the quit text
 * both call onDismissRequest, which in the screen clears isBottomSheetVisible.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowDeletionBottomSheet(
    isVisible: Boolean,
    bottomSheetState: SheetState,
    selectedItemsCount: Int,
    onDismissRequest: () -> Unit,
) {
    if (isVisible) {
        CustomBottomSheet(
            visibility = isVisible,
            sheetState = bottomSheetState,
            onDismissRequest = onDismissRequest,
            content = {
                DeletionBottomSheetContent(
                    onClickBottomSheetDelete = {},
                    onClickBottomSheetQuit = onDismissRequest,
                    count = selectedItemsCount.toString(),
                )
            }
        )
    }
}

/**
 * The count arrives already as a string and is placed into the delete button's formatted title;
 * the default is an empty string when none is given.
 */
@Composable
fun DeletionBottomSheetContent(
    onClickBottomSheetDelete: () -> Unit,
    onClickBottomSheetQuit: () -> Unit,
    count: String = "",
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CustomButton(
            text = stringResource(R.string.fragment_favorite_movie_delete_selecteds_button_title, count),
            onClick = onClickBottomSheetDelete,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.pxToDp(), vertical = 16.pxToDp()),
            backgroundColor = PrimaryColor,
            textColor = ContentColor,
        )

        Text(
            text = stringResource(R.string.permission_dialog_no_text),
            style = BodyTextStyle,
            color = ContentColor,
            modifier = Modifier
                .padding(vertical = 16.pxToDp())
                .clickable(onClick = onClickBottomSheetQuit)
        )
    }
}

/**
 * onCheckedChange is null, so the Checkbox shows the state but does not handle taps; selection has
 * to change through the state the parent passes in. The outer Box's fill colour also switches with
 * isSelected.
 */
@Composable
fun SelectionCheckbox(
    isSelected: Boolean,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .size(40.pxToDp())
            .padding(10.pxToDp())
            .background(
                color = if (isSelected) ContentColor else OutlineColor,
            )
            .border(width = 1.pxToDp(), color = OutlineColor, shape = RoundedCornerShape(2.pxToDp())),
    ) {
        Checkbox(
            checked = isSelected,
            onCheckedChange = null,
            colors = CheckboxDefaults.colors(
                checkedColor = ContentColor,
                checkmarkColor = BackgroundColor,
                uncheckedColor = SurfaceColor,
            ),
        )
    }
}
