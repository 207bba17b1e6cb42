/*
 * Builds the Compose screen that lists a user's uploaded videos, each row showing its title, its
 * formatted creation date, a thumbnail and a status badge. UGCVideosRoute collects the view
 * model's state and loading flows, builds a pull-refresh state around them and logs a screen view
 * once. It hands everything to UgcVideosScreen, which puts a top bar in a Scaffold and passes the
 * scaffold padding on to UGCVideosContent. Sizes go through ResponsiveDimens.scale only when
 * smallestScreenWidthDp is positive; otherwise the raw dp number is used.
 */
@file:JvmName("UGCVideosScreenKt")
@file:OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)

package net.jalvatec.features.ugcvideos

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.jalvatec.commons.designsystem.component.generalComponent.Margin as BadgeContainer
import colors.AppColors
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.analytics.thirdparty.trackScreenView
import com.jalvatec.kmp.myvideos.domain.model.UGCStatusType
import dates.DateParser
import dimens.DimensionsHelper as ResponsiveDimens
import formatting.DateSpinnerItem
import net.jalvatec.commons.designsystem.component.ThumbnailImage as NetworkImage
import app.readmore.IconText
import net.jalvatec.commons.designsystem.component.text.MasterCaption as LabelComposables
import net.jalvatec.R
import net.jalvatec.commons.designsystem.component.IconWithTitle
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import app.myvideos.model.UserUgc

@Composable
fun VerifiedStatusText(text: String?) {
    // The default string is read on every call, and it replaces the text only when the text is
    // null or empty. Only this status gets a check icon.
    val defaultText = stringResource(R.string.verified)
    IconText(
        text = if (text.isNullOrEmpty()) defaultText else text,
        textColor = AppColors.Amber,
        startIcon = painterResource(R.drawable.ic_check_white_5_0pp),
    )
}

@Composable
fun EvaluatingStatusText(text: String?) {
    // Same fallback rule as the verified label, in the same colour but without an icon.
    val defaultText = stringResource(R.string.evaluating)
    IconText(
        text = if (text.isNullOrEmpty()) defaultText else text,
        textColor = AppColors.Amber,
    )
}

@Composable
fun UgcItemContent(padding: Float, text: String, model: UserUgc) {
    val dimenConfig = ResponsiveDimens.config
    // The test is written as <= 0 but follows the same rule as the lines below. For example, with
    // smallestScreenWidthDp 0 the corner is 2 dp and the border 1 dp.
    val cornerRadius = if (dimenConfig.smallestScreenWidthDp <= 0) 2f else ResponsiveDimens.scale(2f)
    val borderWidth = if (dimenConfig.smallestScreenWidthDp > 0) ResponsiveDimens.scale(1f) else 1f
    val imageCornerRadius = if (dimenConfig.smallestScreenWidthDp > 0) ResponsiveDimens.scale(0f) else 0f

    // The padding argument is the box width in dp (UgcVideoItem passes 166, scaled). The border is
    // drawn after the clip, so it is cut at the rounded corners. BottomEnd alignment places the
    // badge in the bottom-right corner.
    Box(
        modifier = Modifier
            .width(padding.dp)
            .fillMaxHeight()
            .clip(RoundedCornerShape(cornerRadius.dp))
            .border(BorderStroke(borderWidth.dp, AppColors.CardBorder), RectangleShape),
        contentAlignment = Alignment.BottomEnd,
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The text argument is the image source. weight(1f) lets the image take the whole
            // column height.
            NetworkImage(
                imageRes = text,
                duration = null,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                cornerShape = RoundedCornerShape(imageCornerRadius.dp),
            )
        }
        // Declared after the Column, so the status badge is drawn on top of the thumbnail.
        BadgeContainer(cornerRadius.dp) {
            UgcStatusMessage(model)
        }
    }
}

@Composable
fun RejectedStatusText(text: String?) {
    // Same fallback rule as the other status labels, shown in mauve.
    val defaultText = stringResource(R.string.reject)
    IconText(
        text = if (text.isNullOrEmpty()) defaultText else text,
        textColor = AppColors.Mauve,
    )
}


/**
 * Gives the list fillMaxSize and passes the refresh state and click callback through unchanged.
 */
@Composable
fun UserUgcVideosContent(
    state: UGCVideosViewState,
    pullRefreshState: PullRefreshState,
    isRefreshing: Boolean,
    onVideoClick: (UserUgc) -> Unit,
) {
    // Keyed on the list itself, so this only re-reads the list when a different instance arrives.
    val ugcList = remember(state.userUGCList) { state.userUGCList }

    UgcVideoList(
        modifier = Modifier.fillMaxSize(),
        ugcVideos = ugcList,
        pullRefreshState = pullRefreshState,
        isRefreshing = isRefreshing,
        onClickItem = onVideoClick,
    )
}

/**
 * Written as a RowScope extension so it can use weight inside the item's Row.
 */
@Composable
fun RowScope.UgcItemDetails(title: String, date: String?) {
    // The end padding separates the text from the thumbnail that sits to its right.
    val endPadding = if (ResponsiveDimens.config.smallestScreenWidthDp > 0) ResponsiveDimens.scale(8f) else 8f
    // The subtitle is null when there is no date and an empty string when DateParser.parse returns
    // null. Otherwise it is DateSpinnerItem's label for the parsed time.
    val dateString = date?.let {
        val localContext = LocalContext.current
        val inputDate = DateParser.parse(date)
        inputDate?.let { DateSpinnerItem(localContext).getDateLabel(it.time) } ?: ""
    }

    // weight(1f) takes whatever row width the fixed-width thumbnail leaves.
    LabelComposables(
        title = title,
        subTitle = dateString,
        modifier = Modifier
            .weight(1f)
            .padding(end = endPadding.dp),
        titleMaxLines = 2,
    )
}

@Composable
fun NoUgcVideosPlaceholder() {
    IconWithTitle(
        title = stringResource(R.string.no_ugc_video),
        icon = painterResource(R.drawable.ic_ugc_empty_list),
    )
}


@Composable
fun UgcStatusMessage(userUgc: UserUgc) {
    // A null or empty statusTitle makes the chosen label fall back to its own default string.
    val statusTitle = userUgc.statusTitle

    // Only REJECTED and CONFIRMED get their own label; every other status shows the evaluating
    // label.
    when (userUgc.ugcStatusType) {
        UGCStatusType.REJECTED -> RejectedStatusText(statusTitle)
        UGCStatusType.CONFIRMED -> VerifiedStatusText(statusTitle)
        else -> EvaluatingStatusText(statusTitle)
    }
}

@Composable
fun UgcTopBar(title: String, onClickBack: () -> Unit) {
    // The back icon sits inside the title slot instead of the navigation slot. The actions slot is
    // left empty.
    TopAppBar(
        title = {
            Row {
                // Only the icon is clickable, not the title text.
                Icon(
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = null,
                    modifier = Modifier.clickable {
                        onClickBack()
                    },
                )
                Text(text = title)
            }
        },
        modifier = Modifier.fillMaxWidth(),
        actions = {},
        colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.TopBarBackground),
    )
}

@Composable
fun UgcVideoItem(
    userUgc: UserUgc,
    modifier: Modifier,
    elevation: Float,
    onClick: () -> Unit,
) {
    // The item height is fixed; the elevation argument is not applied.
    val dimenConfig = ResponsiveDimens.config
    // At a smallestScreenWidthDp of 0 or less this is 93 dp, unscaled.
    val itemHeight = if (dimenConfig.smallestScreenWidthDp > 0) ResponsiveDimens.scale(93f) else 93f
    // A missing title or thumbnail becomes an empty string, so the child composables always get
    // non-null values.
    val title = userUgc.title ?: ""
    val thumbnail = userUgc.thumbnail ?: ""

    // The caller's modifier comes first, then full width, the fixed height, the background and a
    // click target covering the whole row.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(itemHeight.dp)
            .background(AppColors.ItemBackground, RectangleShape)
            .clickable { onClick() },
    ) {
        Row(modifier = Modifier.fillMaxSize()) {
            // Details come first in the Row, so the text is on the left and the thumbnail on the
            // right.
            UgcItemDetails(
                title = title,
                date = userUgc.createdAt,
            )
            // The fixed thumbnail width is 166 dp, scaled the same way as the other sizes.
            val contentWidth = if (dimenConfig.smallestScreenWidthDp > 0) ResponsiveDimens.scale(166f) else 166f
            UgcItemContent(
                padding = contentWidth,
                text = thumbnail,
                model = userUgc,
            )
        }
    }
}

/**
 * The pullRefresh modifier sits on the outer Box, so a pull anywhere over the list drives
 * pullRefreshState.
 */
@Composable
fun UgcVideoList(
    modifier: Modifier,
    ugcVideos: List<UserUgc>,
    pullRefreshState: PullRefreshState,
    isRefreshing: Boolean,
    onClickItem: (UserUgc) -> Unit,
) {
    // Taps on the container and the list background have no action of their own
    Box(
        modifier = Modifier
            .clickable { }
            .pullRefresh(pullRefreshState),
    ) {
        // The top content padding leaves a 16 dp gap (scaled) above the first item inside the
        // scrolling area.
        val topPadding = if (ResponsiveDimens.config.smallestScreenWidthDp > 0) ResponsiveDimens.scale(16f) else 16f
        // The caller's modifier is applied here and not on the Box.
        LazyColumn(
            modifier = modifier
                .clickable { }
                .background(Color.Black, RectangleShape),
            contentPadding = PaddingValues(top = topPadding.dp),
        ) {
            // Each row's click lambda captures its own item and passes it to onClickItem.
            items(ugcVideos) { it: UserUgc ->
                UgcVideoItem(
                    userUgc = it,
                    modifier = Modifier,
                    onClick = { onClickItem(it) },
                    elevation = 0f,
                )
            }
        }
        // Declared after the list so the indicator draws above it, centred at the top.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
        )
    }
}


@Composable
fun UGCVideosRoute(
    viewModel: UGCVideosViewModel = koinViewModel(),
    onClickBack: () -> Unit,
    navigator: TextSubmitListener,
    analytics: AnalyticsTracker = koinInject(),
) {
    // Both flows are collected as Compose state, so each new value recomposes the route.
    val state = viewModel.state.collectAsState()
    val isLoading = viewModel.isLoading.collectAsState()

    // The same isLoading value drives both the refresh state and the indicator below. A pull calls
    // invoke on a UGCVideosRefreshAction that wraps the view model.
    val pullRefreshState = rememberPullRefreshState(isLoading.value, UGCVideosRefreshAction(viewModel)::invoke)

    // Keyed on Unit, so the screen view is logged once each time the route enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        analytics.trackScreenView("UGCVideos")
    }

    // Item taps go to the view model together with the navigator. The retry callback is invoke on
    // a UGCVideosRetryAction that wraps the view model.
    UgcVideosScreen(
        uiState = state.value,
        onClickBack = onClickBack,
        onClickItem = { viewModel.onClickItem(it, navigator) },
        onClickTryAgain = UGCVideosRetryAction(viewModel)::invoke,
        pullRefreshState = pullRefreshState,
        isRefreshing = isLoading.value
    )
}

/**
 * The top bar is always given an empty title. The Scaffold's content padding is passed down as
 * innerPadding.
 */
@Composable
fun UgcVideosScreen(
    uiState: UGCVideosViewState,
    onClickBack: () -> Unit,
    onClickItem: (userUgc: UserUgc) -> Unit,
    onClickTryAgain: () -> Unit,
    pullRefreshState: PullRefreshState,
    isRefreshing: Boolean,
) =
    Scaffold(topBar = {
        UgcTopBar(
            title = "",
            onClickBack = onClickBack,
        )
    }) {
        UGCVideosContent(
            state = uiState,
            pullRefreshState = pullRefreshState,
            isRefreshing = isRefreshing,
            onVideoClick = onClickItem,
            onRetryClicked = onClickTryAgain,
            innerPadding = it,
        )
    }
