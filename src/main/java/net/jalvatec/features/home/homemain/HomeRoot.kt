package net.jalvatec.features.home.homemain

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import app.editorial.component.Banner
import app.editorial.component.Component
import app.editorial.component.ComponentAdsBanner
import app.editorial.component.ComponentBannerCircle
import app.editorial.component.ComponentBannerLarge
import app.editorial.component.ComponentBannerNormal
import app.editorial.component.ComponentBannerTitleInside
import app.editorial.component.ComponentChannelManual
import app.editorial.component.ComponentEpisodeLarge
import app.editorial.component.ComponentEpisodeNormal
import app.editorial.component.ComponentProgram
import app.editorial.component.ComponentPromotion
import app.editorial.component.ComponentSlider
import app.editorial.component.ComponentVodEpisodeLarge
import app.editorial.component.ComponentVodEpisodeNormal
import app.editorial.component.ComponentWatchedVideos
import app.editorial.component.SpaceMenu
import co.cytadex.base.enum_.ViewStatus
import androidx.lifecycle.ViewModel
import coil.compose.AsyncImage
import com.jalvatec.kmp.editorial.presentation.homemain.HomeViewModel
import editorial.adapter.AdsCallbacks
import mapper.toMenuItem
import net.jalvatec.commons.designsystem.component.FailedScreen
import net.jalvatec.commons.designsystem.component.LoadingIndicator
import net.jalvatec.commons.designsystem.theme.BackgroundColor
import theme.ColorPalette
import theme.TypographyDefaults

/**
 * The home tab: the spaces bar, the home page's editorial rows, then the paged items of its logic
 * section, with pull to refresh and the back-to-top button. Every tap goes to [callbacks]. The
 * screen reads nothing of the float player the fragment hands over.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeRoot(
    viewModel: HomeViewModel,
    floatPlayerViewModel: ViewModel,
    callbacks: AdsCallbacks,
) {
    val uiState by viewModel.uiStateFlow.collectAsState()
    val isRefreshing by viewModel.isRefreshingFlow.collectAsState()
    val fabVisible by viewModel.fabVisibleFlow.collectAsState()
    val logicItems = viewModel.pagingDataFlow.collectAsLazyPagingItems()
    val listState = rememberLazyListState()
    val pullRefreshState = rememberPullRefreshState(isRefreshing, { viewModel.refresh() })

    LaunchedEffect(Unit) { callbacks.onScreenVisible() }
    LaunchedEffect(listState) { viewModel.scrollToTopEventFlow.collect { listState.scrollToItem(0) } }
    // Rows are the list's first items, so a visible index is the row's index (the ad impression).
    LaunchedEffect(listState) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.map { it.index } }
            .collect { indices -> indices.forEach { viewModel.onItemVisible(it) } }
    }

    when (uiState.viewStatus) {
        ViewStatus.LOADING -> LoadingIndicator()
        ViewStatus.FAILED -> FailedScreen(onClickTryAgain = { viewModel.refresh() })
        else -> Scaffold(
            containerColor = BackgroundColor,
            topBar = { SpacesBar(uiState.spaceMenus.orEmpty(), callbacks) },
            floatingActionButton = {
                if (fabVisible) {
                    FloatingActionButton(onClick = { viewModel.scrollToTop() }, containerColor = ColorPalette.GreenBright) {
                        Icon(Icons.Filled.KeyboardArrowUp, contentDescription = null, tint = ColorPalette.White)
                    }
                }
            },
        ) { padding ->
            Box(Modifier.padding(padding).fillMaxSize().pullRefresh(pullRefreshState)) {
                LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
                    items(uiState.components.orEmpty()) { component ->
                        EditorialRow(component, viewModel, callbacks)
                    }
                    if (logicItems.itemCount > 0) {
                        item { RowTitle(uiState.logicSectionTitle) }
                    }
                    items(logicItems.itemCount) { index ->
                        logicItems[index]?.let { episode ->
                            Card(episode.imagePath, episode.title, Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
                                callbacks.onVodEpisodeClick(episode, index)
                            }
                        }
                    }
                }
                PullRefreshIndicator(isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
            }
        }
    }
}

@Composable
private fun SpacesBar(spaces: List<SpaceMenu>, callbacks: AdsCallbacks) {
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        modifier = Modifier.fillMaxWidth().background(BackgroundColor),
    ) {
        items(spaces) { space ->
            Text(
                space.nameFa,
                color = ColorPalette.White,
                style = TypographyDefaults.bodyStyle,
                modifier = Modifier.clickable { callbacks.onSpaceClick(space.toMenuItem()) },
            )
        }
    }
}

/** One editorial row: its title and its cards, each tap reported as the row's item type. */
@Composable
private fun EditorialRow(component: Component, viewModel: HomeViewModel, callbacks: AdsCallbacks) {
    when (component) {
        is ComponentSlider -> CardRow(null, component.sliders, 320.dp, { it.imagePathResponsiveHome ?: it.image }, { it.title }) { slider, _ ->
            callbacks.onSliderClick(slider)
        }
        is ComponentBannerLarge -> BannerRow(component.label, component.banners, 240.dp, component.isCollection, callbacks)
        is ComponentBannerNormal -> BannerRow(component.label, component.banners, 166.dp, component.isCollection, callbacks)
        is ComponentBannerTitleInside -> BannerRow(component.label, component.banners, 166.dp, component.isCollection, callbacks)
        is ComponentBannerCircle -> BannerRow(component.label, component.banners, 96.dp, component.isCollection, callbacks)
        is ComponentPromotion -> BannerRow(component.label, component.banners, 240.dp, false, callbacks)
        is ComponentChannelManual -> CardRow(component.label, component.channels, 96.dp, { it.imageName }, { it.name }) { channel, _ ->
            callbacks.onChannelClick(channel)
        }
        is ComponentEpisodeNormal -> CardRow(component.label, component.editorialEpisodes, 166.dp, { it.imageUrl }, { it.title }) { episode, index ->
            callbacks.onEpisodeClick(episode, index)
        }
        is ComponentEpisodeLarge -> CardRow(component.label, component.editorialEpisodes, 240.dp, { it.imageUrl }, { it.title }) { episode, index ->
            callbacks.onEpisodeClick(episode, index)
        }
        is ComponentVodEpisodeNormal -> CardRow(component.label, component.vodEpisodes, 120.dp, { it.imagePath }, { it.title }) { episode, index ->
            callbacks.onVodEpisodeClick(episode, index)
        }
        is ComponentVodEpisodeLarge -> CardRow(component.label, component.vodEpisodes, 166.dp, { it.imagePath }, { it.title }) { episode, index ->
            callbacks.onVodEpisodeClick(episode, index)
        }
        is ComponentProgram -> CardRow(component.label, component.programs, 120.dp, { it.image }, { it.title }) { program, _ ->
            callbacks.onProgramClick(program)
        }
        is ComponentWatchedVideos -> CardRow(component.label, component.watchedVideos, 166.dp, { it.poster }, { it.title }) { video, index ->
            callbacks.onWatchedVideoClick(video, index)
        }
        is ComponentAdsBanner -> Column(Modifier.padding(horizontal = 24.dp, vertical = 8.dp)) {
            AsyncImage(
                model = component.adsData?.mediaUrl,
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier.fillMaxWidth().aspectRatio(5f).clickable {
                    viewModel.sendAdsBannerClick(component.adsData?.clickTrack)
                    callbacks.onLinkClick(component.adsData?.linkUrl)
                },
            )
            // Closing the ad moves the ad rows to the end of the page.
            Text("×", color = ColorPalette.White, modifier = Modifier.clickable { callbacks.onSortComponents() })
        }
        else -> Unit
    }
}

@Composable
private fun BannerRow(title: String, banners: List<Banner>, width: Dp, isCollection: Boolean?, callbacks: AdsCallbacks) {
    CardRow(title, banners, width, { it.imageUrl }, { it.title }) { banner, index ->
        callbacks.onBannerClick(banner, index, isCollection == true)
    }
}

@Composable
private fun <T> CardRow(
    title: String?,
    items: List<T>,
    width: Dp,
    image: (T) -> String?,
    label: (T) -> String?,
    onClick: (T, Int) -> Unit,
) {
    Column(Modifier.padding(vertical = 8.dp)) {
        RowTitle(title)
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp), contentPadding = PaddingValues(horizontal = 16.dp)) {
            itemsIndexed(items) { index, item ->
                Card(image(item), label(item), Modifier.width(width)) { onClick(item, index) }
            }
        }
    }
}

@Composable
private fun RowTitle(title: String?) {
    if (!title.isNullOrEmpty()) {
        Text(title, color = ColorPalette.White, style = TypographyDefaults.titleStyle, modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp))
    }
}

@Composable
private fun Card(imageUrl: String?, title: String?, modifier: Modifier, onClick: () -> Unit) {
    Column(modifier.clickable(onClick = onClick)) {
        AsyncImage(
            model = imageUrl,
            contentDescription = title,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f).background(ColorPalette.GreenBright),
        )
        if (!title.isNullOrEmpty()) {
            Text(title, color = ColorPalette.White, style = TypographyDefaults.bodyStyle, maxLines = 1)
        }
    }
}
