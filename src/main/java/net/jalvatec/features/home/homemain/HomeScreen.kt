/*
 * Draws the editorial home feed with Jetpack Compose from a HomeViewModel's flows. MainHomeRoute
 * collects the view state, paging items, refresh flag and FAB flag, and runs the effects for
 * timing and events. It passes everything down to HomeScreenContent, which picks a screen by the
 * view status. On success, HandleOnSuccessViewState builds a Scaffold with a collapsing top bar, a
 * space-menu row, a scroll-to-top FAB and HomeFeedList. HomeFeedList renders each Component
 * through EditorialRow. Scroll state lives in one LazyListState created in the route, so the
 * route's effects and the success screen's derived flags read the same list position.
 */
package net.jalvatec.features.home.homemain

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import com.google.android.gms.internal.measurement.b1_2
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.editorial.presentation.homemain.HomeViewModel
import com.jalvatec.kmp.editorial.presentation.homemain.HomeViewState
import co.cytadex.base.enum_.ViewStatus
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay
import listener.OnComponentClickListener
import mapper.toMenuItem
import app.editorial.component.Component
import app.editorial.component.ComponentAdsBanner
import app.editorial.component.ComponentBannerLarge
import app.editorial.component.ComponentBannerNormal
import app.editorial.component.ComponentBannerTitleInside
import app.editorial.component.ComponentChannelManual
import app.editorial.component.ComponentEpisodeLarge
import app.editorial.component.ComponentEpisodeNormal
import app.editorial.component.ComponentProgram
import app.editorial.component.ComponentSlider
import app.editorial.component.ComponentVodEpisodeLarge
import app.editorial.component.ComponentVodEpisodeNormal
import app.editorial.component.ComponentWatchedVideos
import app.editorial.component.VodEpisode
import navigation.AppNavigator
import net.jalvatec.R
import net.jalvatec.commons.designsystem.component.ErrorRetry
import net.jalvatec.commons.designsystem.component.GradientBackground
import net.jalvatec.commons.designsystem.component.LoadingIndicator
import net.jalvatec.features.home.homemain.editorialcomponent.AdsBanner
import net.jalvatec.features.home.homemain.editorialcomponent.BannerList
import net.jalvatec.features.home.homemain.editorialcomponent.BannerTitleInside
import net.jalvatec.features.home.homemain.editorialcomponent.ChannelComponent
import net.jalvatec.features.home.homemain.editorialcomponent.CurrentProgram
import net.jalvatec.features.home.homemain.editorialcomponent.EditorialFab
import net.jalvatec.features.home.homemain.editorialcomponent.EpisodeRow
import net.jalvatec.features.home.homemain.editorialcomponent.SliderComponent
import net.jalvatec.features.home.homemain.editorialcomponent.SpacesRow
import net.jalvatec.features.home.homemain.editorialcomponent.VodEpisodeRow
import org.koin.compose.koinInject
import showmore.ShowMoreInfo
import showmore.showMoreInfo
import net.jalvatec.commons.designsystem.theme.AppColors

/**
 * Chooses the screen from uiState.viewStatus alone; the other arguments are only forwarded to the
 * success branch or to ErrorRetry.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeScreenContent(
    uiState: HomeViewState,
    profileImage: String?,
    logicState: LazyPagingItems<VodEpisode>,
    listState: LazyListState,
    onClickListener: OnComponentClickListener,
    pullRefreshState: PullRefreshState,
    isRefreshing: Boolean,
    hideFab: Boolean,
    onClickProfileImage: () -> Unit,
    onArriveEndOfThePage: () -> Unit,
    onClickTryAgain: () -> Unit,
) {
    when (uiState.viewStatus) {
        // INITIAL draws nothing, so the screen stays blank until the view model moves to LOADING
        // or further.
        ViewStatus.INITIAL -> {
        }

        ViewStatus.LOADING -> {
            LoadingIndicator()
        }

        ViewStatus.SUCCESS -> {
            HandleOnSuccessViewState(
                uiState = uiState,
                profileImage = profileImage,
                logicState = logicState,
                onClickListener = onClickListener,
                hideFab = hideFab,
                listState = listState,
                pullRefreshState = pullRefreshState,
                isRefreshing = isRefreshing,
                onClickProfileImage = onClickProfileImage,
                onArriveEndOfThePage = onArriveEndOfThePage,
            )
        }

        ViewStatus.FAILED -> {
            ErrorRetry(
                onClickTryAgain = onClickTryAgain,
            )
        }

        else -> {
            // Any status not matched above falls back to the same retry screen as FAILED, so the
            // user always gets a way to call retry.
            ErrorRetry(
                onClickTryAgain = onClickTryAgain,
            )
        }
    }
}

/**
 * Owns the top bar's scroll behavior and two derived flags that drive the FAB and paging. The
 * derived values are recomputed from scroll and layout state without recomposing on every scroll
 * frame.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
@Composable
fun HandleOnSuccessViewState(
    uiState: HomeViewState,
    profileImage: String?,
    logicState: LazyPagingItems<VodEpisode>,
    onClickListener: OnComponentClickListener,
    hideFab: Boolean,
    listState: LazyListState,
    pullRefreshState: PullRefreshState,
    isRefreshing: Boolean,
    onClickProfileImage: () -> Unit,
    onArriveEndOfThePage: () -> Unit,
) {
    // enterAlways lets the bar hide on any upward scroll and reappear on any downward scroll, not
    // only at the list top; its nestedScrollConnection must be attached to the Scaffold for this
    // to happen.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())
    val isTopBarCollapsed by remember {
        derivedStateOf {
            // Exact equality with 1f makes the flag true only when the bar is fully hidden; a
            // partly collapsed bar still counts as expanded.
            scrollBehavior.state.collapsedFraction == 1f
        }
    }
    val isLastItemVisible by remember {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            // With 12 rows, this is true once the row at index 11 is on screen. An empty list
            // gives null == -1, which is false, so an empty feed never triggers loading more.
            layoutInfo.visibleItemsInfo.lastOrNull()?.index == layoutInfo.totalItemsCount - 1
        }
    }
    // Keyed on the source list, so the mapping reruns only when spaceMenus changes; a null list
    // becomes an empty persistent list.
    val spaceMenus = remember(uiState.spaceMenus) {
        uiState.spaceMenus?.map { it.toMenuItem() }?.toImmutableList() ?: persistentListOf()
    }

    // The effect restarts only when the flag changes, so onArriveEndOfThePage fires once each time
    // the end comes into view, not on every frame while it stays visible.
    LaunchedEffect(isLastItemVisible) {
        if (isLastItemVisible) {
            onArriveEndOfThePage()
        }
    }

    // The FAB shows only while the bar is fully collapsed and the end of the list is not in view;
    // scrolling back down brings the bar back and hides the FAB.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            Column {
                HomeTopAppBar(
                    scrollBehavior = scrollBehavior,
                    onClickProfileImage = onClickProfileImage,
                    profileImage = profileImage,
                )
                // The space menus sit inside the topBar slot, so they are laid out with the app
                // bar above the feed.
                SpacesRow(spaceMenus, onClickListener)
            }
        },
        floatingActionButton = {
            BottomNavigationOverlay(
                isVisible = isTopBarCollapsed && !isLastItemVisible,
                isEnabled = hideFab,
                modifier = Modifier,
                onClick = {
                    onClickListener.onClickFab()
                },
            )
        },
        floatingActionButtonPosition = FabPosition.End,
    ) { _ ->
        HomeFeedList(
            components = uiState.components.orEmpty().toImmutableList(),
            logicState = logicState,
            listState = listState,
            onClickListener = onClickListener,
            pullRefreshState = pullRefreshState,
            isRefreshing = isRefreshing,
        )
    }
}

/**
 * Entry point that wires the view model to the UI; every effect here lives as long as the route
 * stays in composition and is cancelled when it leaves.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MainHomeRoute(
    viewModel: HomeViewModel,
    navigator: AppNavigator?,
    onClickListener: OnComponentClickListener,
    analytics: AnalyticsTracker = koinInject(),
) {
    // Each flow is collected into Compose state, so a new emission recomposes whatever reads it;
    // the paging flow is exposed as LazyPagingItems for its load state.
    val uiState by viewModel.uiStateFlow.collectAsState()
    val logicState = viewModel.pagingDataFlow.collectAsLazyPagingItems()
    val hideFab by viewModel.hideFab.collectAsState()
    val isRefreshing by viewModel.isRefreshingFlow.collectAsState()
    val listState = rememberLazyListState()

    // Kept across configuration changes, but the effect below sets it again whenever the route
    // enters composition.
    var profileImage by rememberSaveable { mutableStateOf<String?>(null) }

    // A pull past the threshold calls viewModel.refresh(); the indicator keeps spinning until
    // isRefreshingFlow emits false.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, { viewModel.refresh() })

    // Waits 500 ms, then reads login state; a logged-out user gets null, which shows the tinted
    // placeholder avatar.
    LaunchedEffect(Unit) {
        delay(500)
        profileImage = if (viewModel.configRepository.isLoggedIn()) {
            viewModel.configRepository.profileImage()
        } else {
            null
        }
    }

    // Each scroll-to-top event jumps to the first row at offset 0 with no animation; collect
    // suspends for the whole lifetime of the route.
    LaunchedEffect(true) {
        viewModel.scrollToTopEventFlow.collect {
            listState.scrollToItem(0, 0)
        }
    }

    // The ad banner sits among the rows: which rows come into view decides when its impression is reported.
    LaunchedEffect(listState) {
        // snapshotFlow emits a new index list only when the visible set changes. Every index in
        // each emission is reported again, so rows that stay on screen are reported more than
        // once.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.map { it.index } }
            .collect { indices -> indices.forEach { viewModel.onItemVisible(it) } }
    }

    // Asks the view model to drop expired components every 20 seconds for as long as the route is
    // shown; the loop ends only by cancellation.
    LaunchedEffect(Unit) {
        while (true) {
            delay(20_000)
            viewModel.filterExpiredComponent()
        }
    }

    // The navigator may be null, in which case tapping the avatar does nothing.
    HomeScreenContent(
        uiState = uiState,
        profileImage = profileImage,
        logicState = logicState,
        listState = listState,
        onClickListener = onClickListener,
        pullRefreshState = pullRefreshState,
        isRefreshing = isRefreshing,
        hideFab = hideFab,
        onClickProfileImage = { navigator?.navigateToProfile(analytics) },
        onArriveEndOfThePage = { viewModel.loadNextPage() },
        onClickTryAgain = { viewModel.retry(analytics) },
    )
}

/**
 * The rows come from components; logicState is read here only for its append load state, to show a
 * footer spinner.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeFeedList(
    components: ImmutableList<Component>,
    logicState: LazyPagingItems<VodEpisode>,
    listState: LazyListState,
    onClickListener: OnComponentClickListener,
    pullRefreshState: PullRefreshState,
    isRefreshing: Boolean,
) {
    // pullRefresh on the outer Box receives the nested scroll from the LazyColumn, so a pull is
    // detected only when the list cannot scroll further up.
    Box(
        modifier = Modifier
            // Consumes clicks so they don't fall through to what lies underneath
            .clickable { }
            .pullRefresh(pullRefreshState)
    ) {
        // Bottom padding of 38 dp keeps the last row clear of content drawn over the bottom of the
        // screen.
        LazyColumn(
            modifier = Modifier
                .clickable { }
                .background(AppColors.background)
                .padding(bottom = 38.dp),
            state = listState,
        ) {
            // Keys come from hashCode, so each component in the list must hash differently,
            // because LazyColumn rejects duplicate keys. A component whose content changes gets a
            // new key and loses its row state.
            items(
                components,
                key = { it.hashCode() },
            ) { component ->
                EditorialRow(component, onClickListener)
            }

            // A spinner row is appended only while the next page is loading; refresh and prepend
            // loading do not add it.
            if (logicState.loadState.append is LoadState.Loading) {
                item {
                    LoadingIndicator()
                }
            }
        }

        // Drawn after the list inside the Box, so the gradient lies over the rows.
        GradientBackground(200f, AppColors.background, AppColors.Overlay)

        // Composed last, so the indicator is on top of both the list and the gradient, centered at
        // the top.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
        )
    }
}

/** One editorial row of a page, drawn by its component type (the home's list and the space pages' EditorialAdapter). */
@Composable
fun EditorialRow(component: Component, onClickListener: OnComponentClickListener) {
                // Each branch copies its source list into an immutable list inside remember keyed
                // on that list, so the copy is redone only when the list reference changes. Types
                // not listed fall to else and draw nothing.
                when (component) {
                    is ComponentSlider -> {
                        val sliders = remember(component.sliders) {
                            component.sliders.toImmutableList()
                        }
                        SliderComponent(sliders, onClickListener)
                    }

                    is ComponentChannelManual -> {
                        val channels = remember(component.channels) {
                            component.channels.toImmutableList()
                        }
                        ChannelComponent(channels, null, onClickListener)
                    }

                    is ComponentBannerLarge -> {
                        val banners = remember(component.banners) {
                            component.banners.toImmutableList()
                        }
                        // Large banners are 240 by 135 dp and normal ones 166 by 93 dp, both close
                        // to 16:9; the episode rows below use the same two sizes.
                        BannerList(banners, component.title, null, onClickListener, 240.dp, 135.dp)
                    }

                    is ComponentBannerNormal -> {
                        val banners = remember(component.banners) {
                            component.banners.toImmutableList()
                        }
                        BannerList(banners, component.title, null, onClickListener, 166.dp, 93.dp)
                    }

                    is ComponentBannerTitleInside -> {
                        val banners = remember(component.banners) {
                            component.banners.toImmutableList()
                        }
                        BannerTitleInside(banners, component.title, onClickListener)
                    }

                    is ComponentEpisodeNormal -> {
                        val episodes = remember(component.editorialEpisodes) {
                            component.editorialEpisodes.toImmutableList()
                        }
                        EpisodeRow(
                            episodes,
                            component.title,
                            {
                                // Show more carries the first episode's showMoreInfo; an empty
                                // episode list sends null.
                                onClickListener.onClickShowMore(
                                    component.componentId,
                                    component.editorialEpisodes.firstOrNull()?.showMoreInfo,
                                )
                            },
                            onClickListener,
                            166.dp,
                            93.dp,
                        )
                    }

                    is ComponentEpisodeLarge -> {
                        val episodes = remember(component.editorialEpisodes) {
                            component.editorialEpisodes.toImmutableList()
                        }
                        EpisodeRow(
                            episodes,
                            component.title,
                            {
                                onClickListener.onClickShowMore(
                                    component.componentId,
                                    component.editorialEpisodes.firstOrNull()?.showMoreInfo,
                                )
                            },
                            onClickListener,
                            240.dp,
                            135.dp,
                        )
                    }

                    is ComponentVodEpisodeNormal -> {
                        val vodEpisodes = remember(component.vodEpisodes) {
                            component.vodEpisodes.toImmutableList()
                        }
                        VodEpisodeRow(
                            vodEpisodes,
                            component.title,
                            {
                                onClickListener.onClickShowMore(
                                    component.componentId,
                                    component.vodEpisodes.firstOrNull()?.showMoreInfo,
                                )
                            },
                            onClickListener,
                        )
                    }

                    is ComponentVodEpisodeLarge -> {
                        val vodEpisodes = remember(component.vodEpisodes) {
                            component.vodEpisodes.toImmutableList()
                        }
                        VodEpisodeRow(
                            vodEpisodes,
                            component.title,
                            {
                                onClickListener.onClickShowMore(
                                    component.componentId,
                                    component.vodEpisodes.firstOrNull()?.showMoreInfo,
                                )
                            },
                            onClickListener,
                        )
                    }

                    is ComponentProgram -> {
                        val programs = remember(component.programs) {
                            component.programs.toImmutableList()
                        }
                        CurrentProgram(programs, component.title, null, onClickListener)
                    }

                    is ComponentWatchedVideos -> {
                        val videos = remember(component.watchedVideos) {
                            component.watchedVideos?.toImmutableList() ?: persistentListOf()
                        }
                        // Unlike the rows above, show more builds its own ShowMoreInfo from the
                        // title, the number of watched videos and the style "normal".
                        b1_2.WatchedVideosRow(
                            videos,
                            component.title,
                            {
                                onClickListener.onClickShowMore(
                                    component.componentId,
                                    ShowMoreInfo(component.title, component.watchedVideos.size, "normal"),
                                )
                            },
                            onClickListener,
                        )
                    }

                    is ComponentAdsBanner -> {
                        // Two callbacks: one for a tap on the ad and one that receives the link it
                        // opens.
                        AdsBanner(
                            component.adsData,
                            { onClickListener.onClickAds() },
                            { link -> onClickListener.onClickAdsLink(link) },
                            null,
                        )
                    }

                    else -> {
                    }
                }
}

/**
 * The bar has an empty title and its only content is the avatar row passed as actions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeTopAppBar(
    scrollBehavior: TopAppBarScrollBehavior?,
    onClickProfileImage: () -> Unit,
    profileImage: String?,
) {
    // Both container colors are transparent, so the bar looks the same collapsed or expanded and
    // the content behind shows through.
    TopAppBar(
        title = {},
        modifier = Modifier.fillMaxWidth(),
        actions = {
            ProfileAvatar(
                onClickProfileImage = onClickProfileImage,
                profileImage = profileImage,
            )
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Transparent,
            scrolledContainerColor = Color.Transparent,
        ),
        scrollBehavior = scrollBehavior,
    )
}

/**
 * Lays out the avatar on the left and the logo on the right inside a 48 dp high row.
 */
@Composable
fun ProfileAvatar(
    onClickProfileImage: () -> Unit,
    profileImage: String?,
) {
    // The 48 dp height includes 16 dp top and 8 dp bottom padding, leaving 24 dp for the content,
    // which fits the 24 dp avatar and logo.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null model shows the placeholder. A URL that fails to load shows the same icon as the
        // error image, but untinted, because the tint is applied only when profileImage is null.
        AsyncImage(
            model = profileImage,
            contentDescription = "profile",
            modifier = Modifier
                .clip(CircleShape)
                .size(24.dp)
                .clickable {
                    onClickProfileImage()
                },
            placeholder = painterResource(R.drawable.ic_user_grey_5_9pp),
            error = painterResource(R.drawable.ic_user_grey_5_9pp),
            // Only the placeholder icon is tinted; a loaded picture keeps its colors
            colorFilter = if (profileImage == null) ColorFilter.tint(AppColors.Grey) else null,
        )
        // The weighted spacer takes all free width, pushing the logo to the far end whatever the
        // avatar size.
        Spacer(modifier = Modifier.weight(1f, true))
        Icon(
            painter = painterResource(id = R.drawable.ic_tw_logo_grey_7_8pp),
            contentDescription = "profile_logo",
            modifier = Modifier
                .width(32.dp)
                .height(24.dp),
            tint = AppColors.Grey,
        )
    }
}

/**
 * The FAB is composed only when isEnabled is false. HandleOnSuccessViewState passes hideFab as
 * isEnabled, so a true hideFab removes the button. isVisible then controls whether EditorialFab
 * shows it.
 */
@Composable
fun BottomNavigationOverlay(
    isVisible: Boolean,
    isEnabled: Boolean,
    modifier: Modifier,
    onClick: () -> Unit
) {

    // The button is lifted by the bottom navigation height so it sits above that bar.
    val height = dimensionResource(R.dimen.height_bottom_navigation)
    val fabOffset = 27.dp
    if (!isEnabled) {

        // With fabOffset 27 dp, x is 19 dp to the right. If the bottom navigation height were 56
        // dp, y would be -(56 - 27) - 16 = -45 dp, moving the button up. The 12 dp padding is
        // added after the offset.
        EditorialFab(
            content = {
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowUp,
                    contentDescription = null,
                )
            },
            onClick = onClick,
            modifier = modifier
                .offset(x = fabOffset - 8.dp, y = -(height - fabOffset) - 16.dp)
                .padding(horizontal = 12.dp, vertical = 12.dp),
            visible = isVisible,
            shape = CircleShape,
            containerColor = AppColors.Grey,
            contentColor = AppColors.background,
        )
    }
}
