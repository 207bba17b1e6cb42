/*
 * Drives a vertical short-video feed: it pages clips, plays the selected one through a shared
 * ExoManager, preloads the clips after it, and tracks watch time, progress, video quality, ads,
 * archive banners, favourites and a swipe hint. UI state lives in MutableStateFlows that the
 * screen reads through read-only views. Plain var fields hold the playback bookkeeping that the
 * screen and the player callbacks update. Most player work first checks that the shared player's
 * surface is SHORTS, so calls made while another surface owns it do nothing. Init registers the
 * player listener and starts the config reads and the 500 ms progress poll; onCleared reports
 * pending watch time, detaches the listener and releases the player only if the feed still owns
 * it.
 */
package co.cytadex.shorts.presentation

import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import app.config3.AppConfigDefaults
import app.player.selectQuality
import androidx.paging.cachedIn
import auth.AuthSession
import co.cytadex.shorts.presentation.observeUserLoginState as collectLoginForFavorites
import co.cytadex.base.BaseViewModel
import co.cytadex.general.utils.VastType
import co.cytadex.player.ads.AdsProvider
import co.cytadex.player.ads.AdsSource
import co.cytadex.player.models.Selector
import co.cytadex.player.playback.ExoManager
import co.cytadex.player.playback.PlayerSurface
import co.cytadex.shorts.presentation.banner.ShortsArchiveBannerController
import co.cytadex.shorts.presentation.favorites.ShortsFavoritesController
import co.cytadex.shorts.presentation.player.ActiveStateGuard
import co.cytadex.shorts.presentation.player.PlayerAdCallbacks
import co.cytadex.shorts.presentation.player.PlayerEventListener
import app.serializer.DataCodec
import app.flow.StringCollector
import com.jalvatec.kmp.ads.AdIdentifier
import com.jalvatec.kmp.ads.data.model.BannerService
import com.jalvatec.kmp.ads.data.model.BannerSize
import com.jalvatec.kmp.ads.domain.usecase.AdEventUseCase
import com.jalvatec.kmp.ads.domain.usecase.GetArchiveBannerUseCase
import com.jalvatec.kmp.favorite.domain.useCase.AddFavoriteEpisodeUseCase
import com.jalvatec.kmp.favorite.domain.useCase.GetIsFavoriteUseCase
import com.jalvatec.kmp.favorite.domain.useCase.RemoveFavoriteUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import io.github.aakira.napier.Napier
import kotlinx.coroutines.withContext
import shortvideo.model.ShortVideo
import androidx.media3.common.TrackSelectionOverride
import paging.LoadState
import paging.PagingRepository
import shorts.state.ShortsPlaybackProgress
import shorts.state.ShortsPlayerSettingsState
import shorts.state.ShortsPlayerUiState

/**
 * Properties and the init block run in the order they are written, so every controller, callback
 * and listener declared above init already exists when init registers and launches them.
 */
class ShortsViewModel(
    val progressRepository: PagingRepository,
    exoManager: ExoManager,
    private val getFavoriteUseCase: GetIsFavoriteUseCase,
    private val toggleFavoriteUseCase: AddFavoriteEpisodeUseCase,
    private val observeFavoritesUseCase: RemoveFavoriteUseCase,
    val favoriteStateProvider: AuthSession,
    private val adFetcher: AdsProvider,
    val shortsRepository: StringCollector,
    val loginStateProvider: DataCodec,
    private val bannerUseCase: GetArchiveBannerUseCase,
    private val bannerKeyProvider: AdIdentifier,
    private val adRequestUseCase: AdEventUseCase
) : BaseViewModel() {

    val exoManager = exoManager

    /**
     * Before each page request the lambda flushes the pending watch time, so the repository has
     * the latest progress when it loads more clips; cachedIn keeps the loaded pages in
     * viewModelScope so that a new collector does not restart paging.
     */
    val shortsFlow = progressRepository.getPagedItems {
        flushActiveWatchBeforeRequest()
    }.cachedIn(viewModelScope)

    private val _playerUiState = MutableStateFlow(ShortsPlayerUiState())
    val playerUiState: StateFlow<ShortsPlayerUiState> = _playerUiState.asStateFlow()
    /**
     * Gives other code in the module write access to the state, while public callers only get the
     * read-only playerUiState.
     */
    internal val playerUiStateFlow get() = _playerUiState

    private val _selectorState = MutableStateFlow(ShortsPlayerSettingsState())
    val selectorState: StateFlow<ShortsPlayerSettingsState> = _selectorState.asStateFlow()
    internal val selectorStateFlow get() = _selectorState

    private val _swipeOnboardingVisible = MutableStateFlow(false)
    val swipeOnboardingVisible: StateFlow<Boolean> = _swipeOnboardingVisible.asStateFlow()
    /**
     * Starts at 60000 ms (60 s) until observeSwipeOnboardingDelayConfig replaces it with the
     * configured seconds times 1000.
     */
    var swipeOnboardingDelay: Long = 60000L
    var swipeOnboardingTimerJob: Job? = null

    val isAdPlaying: StateFlow<Boolean> = _playerUiState
        .map { it.isAdPlaying }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    /**
     * Because the initial value is null, this flow's type is nullable, and it holds null only
     * until the first mapped state arrives.
     */
    val playerError = _playerUiState
        .map { it.hasError }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val _progressState = MutableStateFlow(ShortsPlaybackProgress())
    val progressState: StateFlow<ShortsPlaybackProgress> = _progressState.asStateFlow()
    /**
     * The first lambda requests an archive banner in size 944x158 for the given types, passing the
     * advertising id or an empty string when there is none; the second receives the impression
     * URLs, treats a null list as empty and skips null entries.
     */
    val archiveBannerController = ShortsArchiveBannerController(
        viewModelScope,
        { types ->
            bannerUseCase(
                BannerService.ARCHIVE,
                types,
                BannerSize.BANNER_944_158,
                bannerKeyProvider.advertisingId.orEmpty(),
                1
            )
        },
        { impressionUrls ->
            // Report every impression URL of the shown banner
            (impressionUrls ?: emptyList()).filterNotNull().forEach { url ->
                adRequestUseCase(url)
            }
        }
    )
    val archiveBannerState = archiveBannerController.bannerState

    val autoplayReadyFlow = MutableStateFlow(false)
    /**
     * Is active only while the shared ExoManager's surface is SHORTS; reportWatchProgress,
     * updateProgress, updateNeighbors, updateAutoplayState and onCleared check it before they
     * touch the player.
     */
    val shortsPlayer = ActiveStateGuard { exoManager.surface == PlayerSurface.SHORTS }
    val loadingFlow = MutableStateFlow(false)

    var playbackInfo: MediaItem? = null
    var isSwipeOnboardingActive = false
    var hasSwipedOnce = false
    var isSwipeOnboardingDismissed = false
    var isSwipeOnboardingEnabled = false
    var currentShort: ShortVideo? = null
    var isLoggedIn = false
    var isScreenVisible = false
    var isPageSelected = false
    var adIntervalMillis: Long? = null
    var adFetchJob: Job? = null
    var bannerFetchJob: Job? = null
    var pendingShortId: String? = null
    var pendingAd: Pair<String, AdsSource>? = null
    var nextShort: ShortVideo? = null
    var currentShortId: String? = null
    /**
     * This is the baseline for watch-time deltas: reportWatchProgress sends only the time since
     * this position and then moves it forward.
     */
    var lastReportedPosition = 0L
    var isMuted = false
    var isPausedByUser = false
    val logger = ShortsLogger

    /**
     * cachedAt holds 300000 ms (5 × 60 × 1000) until observeBannerRefreshIntervalConfig overwrites
     * it with the configured seconds times 1000.
     */
    val adConfig = LoadState().apply {
        cachedAt = 5 * 60 * 1000L
        isStale = true
    }
    /**
     * While this is CUSTOM, updateProgress leaves the progress bar alone; startPlayback and the
     * ad-end callback set it back to NONE.
     */
    var adKind = AdKind.NONE

    val favoritesController = ShortsFavoritesController(
        getFavoriteUseCase,
        toggleFavoriteUseCase,
        observeFavoritesUseCase,
        favoriteStateProvider,
        viewModelScope
    )
    /**
     * The lambdas it receives switch adKind to CUSTOM or back to NONE, and refresh progress and
     * autoplay readiness.
     */
    val playerCallbacks = PlayerAdCallbacks(
        shortsPlayer,
        { adKind = AdKind.CUSTOM },
        { adKind = AdKind.NONE },
        { updateProgress() },
        { updateAutoplayState() }
    )
    /**
     * Its callbacks refresh progress, report watch time, recompute autoplay readiness and reset
     * the player state while keeping the overlays; init adds it to the ExoManager.
     */
    var playerListener: PlayerEventListener? = PlayerEventListener(
        shortsPlayer,
        { updateProgress() },
        { reportWatchProgress() },
        { updateAutoplayState() },
        { resetPlayerState(false) }
    )
        // Set to null (the feed's view going away), it leaves the player.
        set(value) {
            // The old listener is removed before the field changes, so the manager never keeps a
            // reference the view model no longer holds.
            field?.let(exoManager::removeListener)
            field = value
        }

    /**
     * observeSwipeOnboardingState suspends, so it gets its own coroutine; the calls after it each
     * launch their own work and return at once.
     */
    init {
        viewModelScope.launch { observeSwipeOnboardingState() }
        playerListener?.let(this.exoManager::addListener)
        observeUserLoginState()
        observePlayerProgress()
        observeAdIntervalConfig()
        observeBannerRefreshIntervalConfig()
        observeSwipeOnboardingDelayConfig()
    }

    /**
     * The emitted value is ignored: each emission makes the code read isLoggedIn() again. When
     * getLoginStateFlow() returns null, the safe call skips collect and the coroutine ends with
     * isLoggedIn left false.
     */
    private fun observeUserLoginState() {
        viewModelScope.launch {
            favoriteStateProvider.getLoginStateFlow()?.collect {
                isLoggedIn = favoriteStateProvider.isLoggedIn()
            }
        }
        // The favourites follow the session: a sign-in fetches the status of the clip that waited
        // for it, a sign-out drops them (LoginStateCollector).
        viewModelScope.launch { collectLoginForFavorites() }
    }

    /**
     * The loop runs until viewModelScope is cancelled and refreshes every 500 ms; updateProgress
     * returns early when the feed does not own the player.
     */
    private fun observePlayerProgress() {
        viewModelScope.launch {
            while (true) {
                updateProgress()
                delay(500L)
            }
        }
    }

    /**
     * The value is read once, not observed, and adIntervalMillis stays null until this coroutine
     * finishes; for example, 30 configured seconds become 30000 ms.
     */
    private fun observeAdIntervalConfig() {
        viewModelScope.launch {
            adIntervalMillis = loginStateProvider.countItems(AppConfigDefaults.shortsAdsIntervalSeconds) * 1000L
        }
    }

    private fun observeBannerRefreshIntervalConfig() {
        viewModelScope.launch {
            adConfig.cachedAt = loginStateProvider.countItems(AppConfigDefaults.shortsBannerRefreshIntervalSeconds) * 1000L
        }
    }

    private fun observeSwipeOnboardingDelayConfig() {
        viewModelScope.launch {
            swipeOnboardingDelay = loginStateProvider.countItems(AppConfigDefaults.shortsSwipeOnboardingDelaySeconds) * 1000L
        }
    }

    /** Reports the pending watch time on the main thread before the next page is requested. */
    private suspend fun flushActiveWatchBeforeRequest() {
        // Main.immediate runs the report at once when the caller is already on the main thread,
        // and otherwise switches there, because the report reads the player's position.
        withContext(Dispatchers.Main.immediate) {
            reportWatchProgress()
        }
    }

    /**
     * The order matters: watch time is reported while the player still has the current position,
     * then the listener is detached. The player is released only if the feed still owns it, so
     * another surface's playback is left running.
     */
    override fun onCleared() {
        reportWatchProgress()
        playerListener = null
        if (shortsPlayer.isActive()) {
            this.exoManager.release()
        }
    }

    /**
     * Limits video playback to the given quality.
     *
     * @param index quality value matched against the video formats
     */
    fun selectTrack(index: Int) {
        // The index is compared with each format's bitrate, so callers pass a bitrate in bits per
        // second. With no current player, the choice goes through the track selector's
        // selectQuality.
        val player: ExoPlayer? = this.exoManager.currentPlayer
        if (player == null) {
            this.exoManager.trackSelector?.let { trackSelector ->
                trackSelector.selectQuality(index)
            }
            return
        }
        val tracks = player.currentTracks.groups

        var targetOverride: TrackSelectionOverride? = null
        // The scan stops at the first video format whose bitrate matches exactly, in group order
        // and then track order.
        for (group in tracks.filter { it.type == C.TRACK_TYPE_VIDEO }) {
            for (j in 0 until group.length) {
                val formatIndex = group.getTrackFormat(j)
                if (formatIndex.bitrate == index) {
                    targetOverride = TrackSelectionOverride(group.mediaTrackGroup, listOf(j))
                    break
                }
            }
            if (targetOverride != null) break
        }
        val parametersBuilder = player.trackSelectionParameters.buildUpon()
        // 2 is the value of C.TRACK_TYPE_VIDEO in Media3, so earlier video overrides are dropped
        // and only the new one, if found, applies.
        parametersBuilder.clearOverridesOfType(2)
        targetOverride?.let { override ->
            parametersBuilder.addOverride(override)
        }
        // The cap applies even when no format matched exactly; for example, index 800000 limits
        // adaptive selection to 800000 bps or less.
        parametersBuilder.setMaxVideoBitrate(index)
        player.trackSelectionParameters = parametersBuilder.build()
    }

    /** Drops the pending ad jobs and the cached ad that do not belong to the given short. */
    fun clearPendingAd(shortId: String) {
        // The banner job is always cancelled. The ad fetch job and the cached ad survive only if
        // they belong to shortId: with pendingShortId "a" and a call for "b", the fetch is
        // cancelled and a cached ad for "a" is dropped.
        bannerFetchJob?.cancel()
        bannerFetchJob = null
        if (pendingShortId != shortId) {
            adFetchJob?.cancel()
            adFetchJob = null
            pendingShortId = null
        }
        if (pendingAd?.first != shortId) {
            pendingAd = null
        }
    }

    /** Requests an archive ad for the short; failures yield null. */
    private suspend fun fetchAdResult(short: ShortVideo): AdsSource? {
        // A CancellationException is rethrown so coroutine cancellation still reaches the caller's
        // job; any other Exception becomes null. The request sends the short's duration and its
        // tag names, with the third argument left null.
        return try {
            adFetcher.provideAdUrl(
                VastType.ARCHIVE,
                short.durationSec,
                null,
                short.tags.map { it.name }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (throwable: Exception) {
            null
        }
    }

    /** Sends the time watched on the current short since the last report. */
    fun reportWatchProgress() {
        // A report needs the feed to own the player, a current short, and currentShortId matching
        // that short, so time is never charged to a clip that is not loaded.
        if (!shortsPlayer.isActive()) return
        val short = currentShort ?: return
        if (currentShortId != short.id) return
        val position = exoManager.currentPosition
        // Example: a baseline of 10000 and a position of 14500 send 4500 ms and move the baseline
        // to 14500. After seeking back, the delta clamps to 0, nothing is sent, and the baseline
        // stays where it was.
        val watchedMillis = (position - lastReportedPosition).coerceAtLeast(0L)
        if (watchedMillis == 0L) return
        // Fall back to the player's duration when the short has none
        val durationSeconds = short.durationSec.takeIf { it > 0 }
            ?: exoManager.duration.takeIf { it > 0L }?.let { (it / 1000L).toInt() }
        progressRepository.updateWatchProgress(short.id, watchedMillis, durationSeconds)
        lastReportedPosition = position
    }

    fun setControlsVisible(visible: Boolean) {
        _playerUiState.update { current ->
            current.copy(isControlsVisible = visible)
        }
    }

    fun startPlayback(short: ShortVideo) {
        // adKind is cleared and the old media stopped before the state reset, so neither the
        // previous ad nor the previous clip's first-frame and landscape flags carry over into the
        // new clip.
        adKind = AdKind.NONE
        exoManager.stop()
        resetPlayerState(true)
        this.exoManager.play(short.playbackUrl)
    }

    fun updateAutoplayState() {
        // Autoplay is ready only when all four hold: the screen is visible, the page is selected,
        // a current short is set and the feed owns the player.
        autoplayReadyFlow.value =
            isScreenVisible && isPageSelected && currentShort != null && shortsPlayer.isActive()
    }

    fun resetPlayerState(clearOverlays: Boolean) {
        // With clearOverlays true, hasFirstFrame and isLandscapeVideo become false; with false
        // they keep their values. isAdPlaying and adCanSkip are always cleared.
        _playerUiState.update { current ->
            current.copy(
                hasFirstFrame = current.hasFirstFrame && !clearOverlays,
                isLandscapeVideo = current.isLandscapeVideo && !clearOverlays,
                isAdPlaying = false
            )
        }
        _progressState.update { current ->
            current.copy(adCanSkip = false)
        }
    }

    fun restartSwipeOnboardingTimer() {
        // Each call first cancels any running timer and hides the hint, so the hint appears only
        // after a full, uninterrupted delay counted from the most recent call.
        swipeOnboardingTimerJob?.cancel()
        swipeOnboardingTimerJob = null
        _swipeOnboardingVisible.value = false

        // The timer starts only when the hint is enabled and active, the user has not swiped yet
        // and has not dismissed it.
        val shouldStart =
            isSwipeOnboardingEnabled &&
                    isSwipeOnboardingActive &&
                    !hasSwipedOnce &&
                    !isSwipeOnboardingDismissed

        if (!shouldStart) return

        swipeOnboardingTimerJob = viewModelScope.launch {
            delay(swipeOnboardingDelay)
            _swipeOnboardingVisible.value = true
        }
    }

    fun updateProgress() {
        if (!shortsPlayer.isActive()) return

        val player = exoManager.currentPlayer
        // Progress is frozen while a custom ad or a manager-reported ad plays, so the clip's bar
        // does not track the ad's position.
        if (adKind == AdKind.CUSTOM || exoManager.isAdPlaying()) return

        player as ExoPlayer
        val duration = player.duration
        // An unknown duration, such as a negative unset value, resets both bars to 0 instead of
        // dividing by it.
        if (duration <= 0L) {
            _progressState.update { current ->
                current.copy(progress = 0f, bufferedProgress = 0f)
            }
            return
        }

        val progress = (player.currentPosition / duration.toFloat()).coerceIn(0f, 1f)
        // Buffered progress is clamped to at least the played progress: a position of 3000 and a
        // buffer of 2000 out of 12000 give 0.25 for both.
        val buffered = (player.bufferedPosition / duration.toFloat()).coerceIn(progress, 1f)
        _progressState.update { current ->
            current.copy(
                progress = progress,
                bufferedProgress = buffered
            )
        }
    }

    /** Keeps preloaded sources for the current short and the ones after it, releasing the rest. */
    fun updateNeighbors(neighbors: List<ShortVideo>) {
        if (!shortsPlayer.isActive()) return

        // nextShort is null when the current short is missing from the list or is its last item.
        val currentIndex = neighbors.indexOfFirst { it.id == currentShort?.id }
        nextShort = currentIndex.takeIf { it >= 0 }?.let { neighbors.getOrNull(it + 1) }

        // Only the current clip and the ones after it are kept; if the current clip is not found,
        // the whole list is kept. Blank URLs are skipped.
        val neighborhoodTags = (if (currentIndex >= 0) neighbors.drop(currentIndex) else neighbors)
            .map { it.playbackUrl }
            .filter { !it.isBlank() }
        // The current short is already in the player unless an ad is playing
        val preserveTag = if (!_playerUiState.value.isAdPlaying) currentShort?.playbackUrl else null

        val pool = this.exoManager.preloadSources
        val tagsToKeep = this.exoManager.preloadTags

        if (exoManager.surface != PlayerSurface.SHORTS) return

        // The shared keep-set is replaced, then any pooled source whose tag is no longer wanted is
        // removed through the iterator, which is what allows removal during iteration, and its
        // preload is released.
        tagsToKeep.clear()
        tagsToKeep.addAll(neighborhoodTags)

        val iterator = pool.entries.iterator()
        while (iterator.hasNext()) {
            val (tag, player) = iterator.next()
            if (!tagsToKeep.contains(tag)) {
                iterator.remove()
                player.releasePreloadMediaSource()
            }
        }

        // Example: for neighbours A, B, C, D with B current and no ad playing, the sources for C
        // and D are created if missing and preloaded from position 0, and A's source is released.
        // B is not preloaded because it is already in the player.
        neighborhoodTags.forEach { tag ->
            if (tag == preserveTag || pool.containsKey(tag)) return@forEach
            val factory = exoManager.preloadFactory ?: return@forEach
            val newPlayer = factory.createMediaSource(MediaItem.fromUri(tag))
            pool[tag] = newPlayer
            newPlayer.preload(0L)
        }
    }

    /** Marks the given quality as selected in the selector state. */
    fun bindToPool(selector: Selector<Int>) {
        // Every option whose data equals the selector's data is marked active and all others
        // inactive; selectedQuality takes the selector's title.
        _selectorState.update { currentState ->
            currentState.copy(
                selectedQuality = selector.title,
                qualityOptions = currentState.qualityOptions.map { existing ->
                    existing.copy(isActive = existing.data == selector.data)
                }
            )
        }
    }

    /**
     * Values in the companion are shared by all instances and outlive any single view model.
     */
    companion object {
        enum class AdKind { NONE, CUSTOM }

        /** The quality last picked in the settings, for every feed (`SelectQualityFunction`). */
        var currentRequestedQuality: VideoQuality? = null
    }

}

/** The feed's error log (Napier, under the caller's tag), as `observeSwipeOnboardingState` calls it. */
object ShortsLogger {
    /**
     * The message lambda is evaluated at every call before it is passed to Napier.
     */
    fun e(tag: String, message: () -> String) = Napier.e(message(), tag = tag)
}
