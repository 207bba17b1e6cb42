/*
 * Renders a list of user-generated videos held in a view model's state, with pull-to-refresh, a
 * retry path and a status stamp on each item. UGCVideosRoute collects uiState and refreshing from
 * the view model, logs a screen view once, and hands plain values and callbacks to
 * UGCVideosScreen, which picks loading, error, empty or list content from viewStatus.
 * Pull-to-refresh and the error retry button both set isRefreshing to true before calling
 * fetchUGCVideos. Each row is built by UGCVideoItem from a title, a formatted creation date and a
 * thumbnail overlaid with a stamp chosen by UGCTag. Design sizes go through pixelPerfect, which
 * scales them only once DimensionsHelper has a screen width.
 */
package net.jalvatec.features.ugcvideos

import android.annotation.SuppressLint
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.measurement.g0_2
import com.jalvatec.kmp.myvideos.domain.model.UGCStatusType
import net.jalvatec.commons.designsystem.component.DividerComponent
import net.jalvatec.commons.designsystem.component.EmptyScreen
import net.jalvatec.commons.designsystem.component.ErrorComponent
import net.jalvatec.commons.designsystem.component.ProgressIndicator
import net.jalvatec.commons.designsystem.component.generalComponent.Margin
import net.jalvatec.commons.designsystem.component.text.MasterCaption
import net.jalvatec.commons.designsystem.component.text.Stamp
import net.jalvatec.commons.designsystem.component.thumbnail.ThumbnailImage
import net.jalvatec.commons.designsystem.component.topAppBar.CustomTopAppBar
import net.jalvatec.commons.designsystem.theme.ThemeColors
import ugc.UserUgc
import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import dimens.DimensionsHelper
import timeformat.DateFormatter
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.get

/**
 * Entry point that connects the view model, analytics and the outer click listener to the
 * stateless screen; the view model and tracker defaults come from Koin, so callers can pass only
 * the callbacks.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UGCVideosRoute(
    viewModel: UGCVideosViewModel = koinViewModel(),
    onClickBack: () -> Unit = {},
    onClickItem: (net.jalvatec.features.ugcvideos.UgcVideosClickListener)? = null,
    analytics: AnalyticsTracker = get()
) {
    // Both flows are collected as Compose state, so any new value recomposes the screen;
    // refreshing drives the pull indicator while uiState picks the content.
    val uiState by viewModel.uiState.collectAsState()
    val refreshing by viewModel.refreshing.collectAsState()
    val pullRefreshState = rememberPullRefreshState(
        refreshing = refreshing,
        onRefresh = {
            viewModel.isRefreshing.value = true
            viewModel.fetchUGCVideos()
        })

    // Keyed on Unit, this runs once when the route enters composition and not on later
    // recompositions, so a refresh does not log a second screen view.
    androidx.compose.runtime.LaunchedEffect(Unit) {
        AnalyticsEvents.screenView(analytics, "UGCVideos", "")
    }
    UGCVideosScreen(
        uiState = uiState,
        onClickBack = onClickBack,
        onClickItem = {
            onClickItem?.onClick(
                when (it.status){
                    // Only CONFIRMED items yield a path, built from the item id; for example, id
                    // 42 gives a string ending in "/ugc/42". Rejected, evaluating and any other
                    // status pass null, but the listener is still called.
                    UGCStatusType.CONFIRMED -> ".streaming.example/ugc/${it.id}"
                    else -> null
                }
            )
        },
        onClickTryAgain = {
            viewModel.isRefreshing.value = true
            viewModel.fetchUGCVideos()
        },
        pullRefreshState = pullRefreshState,
        refreshing = refreshing,
    )
}

/**
 * Stateless screen that only reads its arguments and forwards events upward; it applies only the
 * Scaffold's top inset and takes its bottom padding from a resource instead.
 */
@OptIn(ExperimentalMaterialApi::class)
@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Composable
fun UGCVideosScreen(
    uiState: UGCVideosViewState,
    onClickBack: () -> Unit,
    onClickItem: (UserUgc) -> Unit,
    onClickTryAgain: () -> Unit,
    pullRefreshState: PullRefreshState,
    refreshing: Boolean
) {
    Scaffold(
        topBar = {
            Column {
                UGCTopAppBar(
                    title = stringResource(R.string.ugc_videos_title),
                    onClickBack = onClickBack,
                )
                DividerComponent()
            }
        }
    ) { innerPadding ->
        var bottomPadding = LocalContext.current.resources.getDimension(R.dimen.bottom_navigation_height) / LocalDensity.current.density
        // bottomPadding converts the bottom navigation height from pixels to dp by dividing by the
        // density, e.g. 168 px at density 3.0 gives 56 dp, so the content leaves that much room at
        // the bottom.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = innerPadding.calculateTopPadding(), bottom = bottomPadding.dp)
        ) {
            // LOADING, ERROR and SUCCESS each show one block and IDLE shows nothing;
            // pull-to-refresh exists only in the non-empty SUCCESS branch, so from the error state
            // the user retries with the button instead.
            when (uiState.viewStatus) {
                ViewStatus.LOADING -> {
                    ProgressIndicator()
                }

                ViewStatus.ERROR -> {
                    ErrorComponent(onTryAgainClick = onClickTryAgain)
                }

                ViewStatus.SUCCESS -> {
                    // An empty list in SUCCESS shows the empty-state screen instead of the list,
                    // and that screen has no pull-to-refresh.
                    if (uiState.userUGCList.isEmpty())
                        UGCEmptyList()
                    else
                        SuccessUGCVideoViewState(
                            uiState = uiState,
                            pullRefreshState = pullRefreshState,
                            refreshing = refreshing,
                            onClickItem = onClickItem,
                        )
                }

                // IDLE draws nothing inside the Box, leaving only the top bar and divider.
                ViewStatus.IDLE -> Unit
            }
        }
    }
}

/**
 * Places CustomTopAppBar in the title slot of a Material 3 TopAppBar so the bar gets full width
 * and the theme container color; no actions are shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun UGCTopAppBar(
    title: String,
    onClickBack: () -> Unit
) {
    TopAppBar(
        title = {
            CustomTopAppBar(
                modifier = Modifier,
                title = title,
                onClickBack = { onClickBack() },
            )
        },
        modifier = Modifier.fillMaxWidth(),
        actions = {},
        colors = TopAppBarDefaults.topAppBarColors(containerColor = ThemeColors.topAppBarContainer),
    )
}

/**
 * Adapter from the view state to UGCVideosContent that fills the available space.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SuccessUGCVideoViewState(
    uiState: UGCVideosViewState,
    pullRefreshState: PullRefreshState,
    refreshing: Boolean,
    onClickItem: (UserUgc) -> Unit
) {
    // remember keyed on the list returns the cached value until a list unequal to the previous key
    // arrives, so recompositions caused only by refreshing reuse the stored list.
    val ugcVideos = remember(uiState.userUGCList) { uiState.userUGCList }
    UGCVideosContent(
        modifier = Modifier.fillMaxSize(),
        ugcVideos = ugcVideos,
        pullRefreshState = pullRefreshState,
        refreshing = refreshing,
        onClickItem = onClickItem
    )
}

/**
 * The Box owns the pullRefresh gesture and layers the indicator over the LazyColumn, so the
 * indicator stays at the top center whatever the scroll position.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UGCVideosContent(
    modifier: Modifier = Modifier,
    ugcVideos: List<UserUgc>,
    pullRefreshState: PullRefreshState,
    refreshing: Boolean,
    onClickItem: (UserUgc) -> Unit,
) {
    // Disabled clickables with no action
    Box(modifier = Modifier.clickable(enabled = false) {}.pullRefresh(pullRefreshState)) {
        LazyColumn(
            modifier = modifier
                .clickable(enabled = false) {}
                .background(Color.White),
            contentPadding = PaddingValues(top = pixelPerfect(16f)),
        ) {
            // Item keys let Compose keep row state across refreshes; an item with a null key falls
            // back to its index, so that row is tracked by position.
            itemsIndexed(
                items = ugcVideos,
                key = { index, item ->
                    item.key ?: index
                },
                itemContent = { _, userUgc ->
                    UGCVideoItem(
                        userUgc = userUgc,
                        modifier = Modifier.padding(start = pixelPerfect(8f), end = pixelPerfect(8f), bottom = pixelPerfect(4f))
                    ) {
                        onClickItem(userUgc)
                    }
                }
            )

        }
        // Drawn after the LazyColumn so it overlays the list; it shows while refreshing is true.
        PullRefreshIndicator(refreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }
}

/**
 * One row at a default height of 93 design units, with the title and date on the left and a
 * 166-unit thumbnail on the right; the whole row is clickable.
 */
@Composable
fun UGCVideoItem(
    userUgc: UserUgc,
    modifier: Modifier = Modifier,
    height: Dp = pixelPerfect(93f),
    onClick: () -> Unit = {},
) {

    // A null title or image URL becomes an empty string, so the caption and thumbnail always
    // receive a value.
    val title = userUgc.title ?: ""
    val imageUrl = userUgc.imageUrl ?: ""

    Box(modifier = modifier
        .fillMaxWidth()
        .height(height)
        .background(ThemeColors.itemBackground)
        .clickable { onClick() }) {

        Row(modifier = Modifier.fillMaxSize()) {
            // weight(1f) gives the text the width left over after the fixed-width picture, so a
            // long title wraps within two lines instead of pushing the thumbnail aside.
            TitleAndSubtitle(modifier = Modifier.weight(1f), title, userUgc.createdAt)
            PictureAndTag(pixelPerfect(166f), imageUrl, userUgc)
        }

    }
}

@Composable
private fun TitleAndSubtitle(modifier: Modifier, title: String, createdAt: String?) {
    MasterCaption(
        text = title,
        subtitle = createdAt?.let { time ->
            val context = LocalContext.current
            // A null createdAt leaves the subtitle null, and a null result from g0_2.B turns it
            // into an empty string through orEmpty; only a non-null result has its time value
            // formatted by DateFormatter.
            g0_2.B(time)
                ?.let { DateFormatter(context).format(it.time) }
                .orEmpty()
        },
        modifier = modifier.padding(end = pixelPerfect(8f)),
        maxLines = 2,
    )

}

/**
 * Stacks the thumbnail and the stamp in one clipped, bordered Box; contentAlignment BottomEnd puts
 * the stamp in the lower right corner over the image.
 */
@Composable
private fun PictureAndTag(
    width: Dp,
    imageUrl: String,
    userUgc: UserUgc
) {
    Box(
        modifier = Modifier
            .width(width)
            .fillMaxHeight()
            .clip(RoundedCornerShape(pixelPerfect(2f)))
            .border(pixelPerfect(1f), ThemeColors.thumbnailBorder),
        contentAlignment = Alignment.BottomEnd,
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            ThumbnailImage(
                url = imageUrl,
                defaultThumbnailModel = "",
                modifier = Modifier.weight(1f).fillMaxWidth(),
                shape = RoundedCornerShape(pixelPerfect(0f)),
            )
        }
        // Declared after the thumbnail Column so it draws on top of the image, inset slightly from
        // the corner.
        Margin(pixelPerfect(2f)) {
            UGCTag(userUgc = userUgc)
        }
    }
}

/**
 * Picks the stamp from the status; any status other than REJECTED or CONFIRMED, including ones not
 * listed here, gets the evaluating stamp.
 */
@Composable
fun UGCTag(userUgc: UserUgc) {
    when(userUgc.status){
        UGCStatusType.REJECTED -> RejectedTag(tagTitle = userUgc.tagTitle)
        UGCStatusType.CONFIRMED -> ConfirmedTag(tagTitle = userUgc.tagTitle)
        UGCStatusType.EVALUATING -> EvaluatingTag(tagTitle = userUgc.tagTitle)
        else -> EvaluatingTag(tagTitle = userUgc.tagTitle)
    }
}

/**
 * Each stamp shows the item's tagTitle when it is non-empty and otherwise a localized default; the
 * evaluating and confirmed stamps share the normal stamp color, while the rejected stamp has its
 * own.
 */
@Composable
private fun EvaluatingTag(tagTitle: String?) {
    Stamp(
        text = if(!tagTitle.isNullOrEmpty()) tagTitle else stringResource(id = R.string.ugc_evaluating_stamp),
        textColor = ThemeColors.stampText,
    )
}

@Composable
private fun RejectedTag(tagTitle: String?) {
    Stamp(
        text = if(!tagTitle.isNullOrEmpty()) tagTitle else stringResource(id = R.string.ugc_rejected_stamp),
        textColor = ThemeColors.rejectedStampText,
    )
}

/**
 * Same title rule as the other stamps, plus an approval icon that only the confirmed stamp
 * carries.
 */
@Composable
private fun ConfirmedTag(tagTitle: String?) {
    Stamp(
        text = if(!tagTitle.isNullOrEmpty()) tagTitle else stringResource(id = R.string.ugc_confirmed_stamp),
        textColor = ThemeColors.stampText,
        icon = painterResource(id = R.drawable.ic_confirm_approve)
    )
}

/**
 * Shown only for a SUCCESS state with no items.
 */
@Composable
private fun UGCEmptyList() {
    EmptyScreen(
        emptyText = stringResource(id = R.string.ugc_empty_list),
        icon = painterResource(id = R.drawable.user_generated_content_empty_state),
    )
}

// Scales a design size with Pixel Perfect; the raw size is used until it is initialized
private fun pixelPerfect(size: Float): Dp {
    // A smallest width of zero or below means DimensionsHelper is not configured yet, so each such
    // call logs a warning and returns the design size unscaled, e.g. pixelPerfect(16f) gives
    // 16.dp.
    if (DimensionsHelper.config.smallestScreenWidthDp <= 0) {
        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
        return size.dp
    }
    // Otherwise the size passes through DimensionsHelper.scale and the result is used as dp.
    return DimensionsHelper.scale(size).dp
}
