package co.cytadex.shorts.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import co.cytadex.shorts.presentation.player.PlayerSurface
import co.cytadex.shorts.presentation.player.PlayerViewPool
import co.cytadex.shorts.presentation.player.SettingsSheet
import co.cytadex.shorts.presentation.player.ShortsItemThumbnail
import app.player.getSpeedList
import download.quality.DownloadQuality
import kotlinx.coroutines.launch
import net.jalvatec.R
import shorts.state.ShortsPlayerSettingsState
import shortvideo.model.ShortVideo

/**
 * The shorts feed (written from its caller, ShortsFeedFragment): a vertical pager over the view
 * model's pages of shorts. The settled page's short plays on the shared player (its watch time is
 * sent when another one starts), a tap pauses or resumes it, and each page shows its title,
 * program, progress and its favourite, share, download, settings and fullscreen actions.
 */
@Composable
fun ShortScreen(
    viewModel: ShortsViewModel,
    onDownloadClick: (DownloadQuality) -> Unit,
    onFullscreenClick: () -> Unit,
    checkLogin: (ShortVideo) -> Boolean,
    onShareClick: (ShortVideo) -> Unit,
    getDownloadQualities: suspend (ShortVideo) -> List<DownloadQuality>,
) {
    val shorts = viewModel.shortsFlow.collectAsLazyPagingItems()
    val pagerState = rememberPagerState { shorts.itemCount }
    val progress by viewModel.progressState.collectAsState()
    val favorites by viewModel.favoritesController.favoriteStatuses.collectAsState()
    val swipeHint by viewModel.swipeOnboardingVisible.collectAsState()
    val playerUi by viewModel.playerUiState.collectAsState()
    val context = LocalContext.current
    val playerViewPool = remember { PlayerViewPool(context) }
    val scope = rememberCoroutineScope()
    var settingsOpen by remember { mutableStateOf(false) }
    // The settings sheet lists the stream's qualities and the speeds as the player has them now; a speed's pick
    // fills it anew, as the first commit's player events (`lazy/grid/j_2`, on a speed change) do.
    val fillSettings = {
        val exo = viewModel.exoManager
        val qualities = exo.getQualityOptions()
        val speeds = getSpeedList(exo.playerWrapper, context)
        viewModel.selectorStateFlow.value = ShortsPlayerSettingsState(
            selectedSpeed = speeds.firstOrNull { it.isActive }?.title ?: "",
            selectedQuality = qualities.firstOrNull { it.isActive }?.title ?: "",
            qualityOptions = qualities,
            speedOptions = speeds,
        )
    }
    // Leaving the feed detaches and drops the pooled player views.
    DisposableEffect(Unit) { PlayerDisposableEffect(playerViewPool, 0) }

    LaunchedEffect(pagerState.settledPage, shorts.itemCount) {
        val short = shorts.itemSnapshotList.getOrNull(pagerState.settledPage) ?: return@LaunchedEffect
        if (viewModel.currentShortId == short.id) return@LaunchedEffect
        // The short left behind: its watch time is sent and it pauses (the first commit's release).
        ReleaseShortFunction(viewModel)()
        viewModel.currentShort = short
        viewModel.currentShortId = short.id
        viewModel.isPageSelected = true
        viewModel.isPausedByUser = false
        viewModel.lastReportedPosition = 0L
        viewModel.startPlayback(short)
        viewModel.favoritesController.fetchFavoriteStatus(short)
        viewModel.updateAutoplayState()
        viewModel.updateNeighbors(shorts.itemSnapshotList.items)
        // The swipe hint: the first swipe is stored, so the hint never shows again; until then it
        // shows after the configured delay on each short.
        if (pagerState.settledPage > 0 && !viewModel.hasSwipedOnce) {
            viewModel.hasSwipedOnce = true
            viewModel.onFeedScrollChanged()
        }
        viewModel.isSwipeOnboardingActive = true
        viewModel.restartSwipeOnboardingTimer()
    }

    VerticalPager(state = pagerState, modifier = Modifier.fillMaxSize().background(Color.Black)) { page ->
        val short = shorts[page] ?: return@VerticalPager
        val isCurrent = page == pagerState.settledPage
        var qualities by remember { mutableStateOf<List<DownloadQuality>?>(null) }
        Box(
            modifier = Modifier.fillMaxSize().clickable {
                val player = viewModel.exoManager.exoPlayer
                viewModel.isPausedByUser = player.isPlaying
                if (player.isPlaying) player.pause() else player.play()
            },
        ) {
            ShortsItemThumbnail(short)
            PlayerSurface(
                playerViewPool = playerViewPool,
                exoManager = viewModel.exoManager,
                onAttachAdView = { viewModel.exoManager.playerViewHolder.playerView = it },
                isActive = isCurrent,
                isAd = false,
                isFilled = false,
                isLocked = false,
                attachPlayer = isCurrent,
                modifier = Modifier.fillMaxSize(),
            )
            if (isCurrent && swipeHint) {
                Text(stringResource(R.string.shorts_swipe_up_onboarding), color = Color.White, modifier = Modifier.align(Alignment.Center))
            }
            Column(modifier = Modifier.align(Alignment.BottomStart).fillMaxWidth().padding(16.dp)) {
                Text(short.title, color = Color.White)
                Text(short.programName, color = Color.White)
                Column {
                    TextButton(onClick = { if (checkLogin(short)) viewModel.favoritesController.toggleFavorite(short) }) {
                        Text(stringResource(if (favorites[short.id] == true) R.string.shorts_in_favorites else R.string.shorts_add_favorite), color = Color.White)
                    }
                    TextButton(onClick = SyncMutedStateFunction(viewModel)) {
                        Text(stringResource(if (playerUi.isMuted) R.string.shorts_unmute else R.string.shorts_mute), color = Color.White)
                    }
                    TextButton(onClick = { onShareClick(short) }) { Text(stringResource(R.string.action_share), color = Color.White) }
                    Box {
                        TextButton(onClick = { if (checkLogin(short)) scope.launch { qualities = getDownloadQualities(short) } }) {
                            Text(stringResource(R.string.download), color = Color.White)
                        }
                        DropdownMenu(expanded = qualities != null, onDismissRequest = { qualities = null }) {
                            // none to offer (a clip the user may not download) says so, as the first commit's options sheet (DownloadOptionsContent) does
                            if (qualities?.isEmpty() == true) Text(stringResource(R.string.impossible_download), modifier = Modifier.padding(16.dp))
                            qualities.orEmpty().forEach { quality ->
                                // a downloaded quality says so, as the first commit's option row (downloadSizeLabel) does
                                DropdownMenuItem(text = { Text(quality.downloadQualityTitle) }, trailingIcon = { if (quality.isDownloaded) Text(stringResource(R.string.downloaded)) }, onClick = {
                                    qualities = null
                                    onDownloadClick(quality)
                                })
                            }
                        }
                    }
                    TextButton(onClick = {
                        fillSettings()
                        settingsOpen = true
                    }) { Text(stringResource(R.string.setting), color = Color.White) }
                    TextButton(onClick = onFullscreenClick) { Text(stringResource(R.string.enter_fullscreen), color = Color.White) }
                }
                if (isCurrent) {
                    LinearProgressIndicator(progress = { progress.progress }, modifier = Modifier.fillMaxWidth())
                }
            }
        }
    }
    // A feed whose first load failed shows the first commit's error page (ShortsPagerItemContent's page past the items,
    // LoadStateFooter's ErrorOrEmptyContent): its title, its description and a retry of the load.
    if (shorts.itemCount == 0 && shorts.loadState.refresh is androidx.paging.LoadState.Error) {
        Column(modifier = Modifier.fillMaxSize().background(Color.Black).padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(stringResource(R.string.shorts_error_title), color = Color.White)
            Text(stringResource(R.string.shorts_error_description), color = Color.White)
            TextButton(onClick = shorts::retry) { Text(stringResource(R.string.shorts_retry), color = Color.White) }
        }
    }
    if (settingsOpen) {
        SettingsSheet(
            settingsState = viewModel.selectorState,
            onDismissRequest = { settingsOpen = false },
            onPlaybackSpeedSelected = { SelectSpeedFunction(viewModel)(it); fillSettings() },
            onPlaybackQualitySelected = SelectQualityFunction(viewModel),
        )
    }
}
