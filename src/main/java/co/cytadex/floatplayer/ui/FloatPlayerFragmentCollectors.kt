package co.cytadex.floatplayer.ui

import android.content.res.Configuration
import android.view.View
import co.cytadex.player.ui.utils.PlayerWindowUtils
import androidx.core.view.isVisible
import androidx.media3.common.util.Util
import androidx.compose.animation.core.m1_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import co.cytadex.base.buildRouteString
import co.cytadex.base.isShortsEnabled
import co.cytadex.floatplayer.utils.withPrevious
import co.cytadex.navigation.model.television.ChannelArchiveNavigationModel
import co.cytadex.player.PlayerMedia
import co.cytadex.player.controller.television.FloatMediaType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlin.time.Duration.Companion.seconds
import melnenia.IspCostChecker
import kotlinx.coroutines.flow.distinctUntilChangedBy
import net.jalvatec.R
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/*
 * The float player's collectors, which the fragment starts in onViewCreated (written from its
 * calls, on the view model's state).
 */

/**
 * A new media: its page (the Koin factories `floatLiveFragment`, `floatEpisodeFragment`,
 * `floatArchiveFragment`, `floatLiveEventFragment`, each given the media's key, the archive its
 * navigation model) goes under the
 * player when the media type changes, and the titles and live controls follow the media.
 */
internal suspend fun FloatPlayerFragment.observeUiState() {
    viewModel.uiStateFlow.distinctUntilChangedBy { it.currentFloatMedia?.mediaId }.withPrevious().collectLatest { (prev, state) ->
        val media = state.currentFloatMedia ?: return@collectLatest
        isLive = media is PlayerMedia.LiveMedia || media is PlayerMedia.LiveEventMedia
        playbackId = (media as? PlayerMedia.LiveMedia)?.liveId ?: media.mediaId
        contentId = media.mediaId
        // the live broker's watch reports, bound per channel or live event as the older form binds them: started once it
        // plays
        liveReports = when (media) {
            is PlayerMedia.LiveMedia -> FloatPlayerAnalyticsListener(this, media.descriptor, media.liveId, "")
            is PlayerMedia.LiveEventMedia -> FloatPlayerAnalyticsListener(this, media.descriptor, media.liveId, media.title)
            else -> null
        }
        liveTracker.attach(exoManager.getPlayer(), media.mediaId, hashCode())
        observers.observePlayback(liveTracker, viewLifecycleOwner, { liveReports }) { exoManager.getCurrentPosition() }
        if (prev?.currentFloatMedia?.mediaType() != media.mediaType()) {
            val (name, key) = when (media) {
                is PlayerMedia.LiveMedia -> "floatLiveFragment" to media.descriptor
                is PlayerMedia.EpisodeMedia -> "floatEpisodeFragment" to media.episodeId
                is PlayerMedia.ArchiveMedia -> "floatArchiveFragment" to ChannelArchiveNavigationModel(media.channelDescriptor, media.episodeId, media.timeStamp, media.channelName)
                is PlayerMedia.LiveEventMedia -> "floatLiveEventFragment" to media.pageName
                is PlayerMedia.ArchiveLiveEventMedia -> "floatLiveEventEpisodeFragment" to media.pageName
            }
            val page = getKoin().getOrNull<Fragment>(named(name)) { parametersOf(key) }
            if (page != null) {
                childFragmentManager.beginTransaction().replace(R.id.float_fragment_container, page).commitNow()
            }
        }
        // A clip leaves the float player (paused) for the shorts feed while short videos are on, as the older form does.
        val episode = (media as? PlayerMedia.EpisodeMedia)?.episode ?: (media as? PlayerMedia.ArchiveMedia)?.episode ?: (media as? PlayerMedia.ArchiveLiveEventMedia)?.episode
        if (episode?.isClip == true && isShortsEnabled()) {
            exoManager.pause()
            return@collectLatest openUrl(buildRouteString(true, episode.episodeId))
        }
        binding.tvTitle.text = media.title
        binding.tvSubtitle.text = media.subtitle
        // the track selection limit (a quality pick's) is lifted, and the speed stored on exoManager set again, on each new media
        exoManager.trackSelector?.let { it.setParameters(it.buildUponParameters().clearOverrides().setMaxVideoBitrate(Int.MAX_VALUE)) }
        exoManager.getPlayer().setPlaybackSpeed(exoManager.playbackSpeed)
        // the episode's continue-watching entry for its programme, saved as it plays; a live media stops that (the first commit's)
        if (isLive) { autoSaveJob?.cancel(); autoSaveJob = null; viewModel.melneNiaItem = null } else { viewModel.updateMelneNiaItem(episode); startProgramMelneNiaAutoSave() }
        // the player's initialized report, on each new media
        m1_2.trackPlayerInitialized(this)
        updateControlVisibility(false)
    }
}

/** The mode: the motion layout's state, the screen's orientation lock and picture-in-picture. */
internal suspend fun FloatPlayerFragment.observeUiStateSecond() {
    viewModel.uiStateFlow.distinctUntilChangedBy { it.mode }.collectLatest { state ->
        when (val mode = state.mode) {
            is FloatPlayerMode.Mini -> {
                binding.motionLayout.transitionToState(R.id.mini)
                capFloatPage(Lifecycle.State.CREATED)
            }
            is FloatPlayerMode.Normal -> {
                binding.motionLayout.transitionToState(R.id.normal)
                capFloatPage(Lifecycle.State.RESUMED)
                if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) PlayerWindowUtils.showSystemUi(requireActivity(), false)
                // expanded by hand, the page under the player is the screen, the media its slug (the first commit's FloatPlayerStateHandler)
                val page = childFragmentManager.findFragmentById(R.id.float_fragment_container)?.javaClass?.simpleName
                val slug = when (val media = state.currentFloatMedia) {
                    is PlayerMedia.LiveMedia -> media.descriptor
                    is PlayerMedia.LiveEventMedia -> media.descriptor
                    is PlayerMedia.ArchiveMedia -> listOf(media.channelDescriptor, media.episodeId).joinToString(",")
                    else -> media?.mediaId
                }
                if (page != null && slug != null && !mode.auto) analytics.setScreen(page, slug)
            }
            FloatPlayerMode.Inflate -> binding.motionLayout.transitionToState(R.id.normal)
            is FloatPlayerMode.Fullscreen -> {
                binding.motionLayout.transitionToState(R.id.normal)
                if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) PlayerWindowUtils.hideSystemUi(requireActivity(), false, mode.reverse)
            }
            FloatPlayerMode.PiP -> {
                tryEnterPip()
                exoManager.analytics.trackEvent("go_pip")
            }
            is FloatPlayerMode.Destroyed -> orientationListener?.disable()
        }
        binding.motionLayout.enableMotionLayout = state.mode !is FloatPlayerMode.Fullscreen
    }
}

/**
 * The page under the player stops while it is docked small (its back callback, which docks it, with it), so back
 * reaches the screens under the mini player; it comes back when the player is expanded.
 */
private fun FloatPlayerFragment.capFloatPage(state: Lifecycle.State) {
    val page = childFragmentManager.findFragmentById(R.id.float_fragment_container) ?: return
    childFragmentManager.beginTransaction().setMaxLifecycle(page, state).commitNow()
}

/** While an ad plays the controller stays hidden and the ad's buttons show. */
internal suspend fun FloatPlayerFragment.observeUiStateThird() {
    viewModel.uiStateFlow.distinctUntilChangedBy { it.adsShowing }.collectLatest { state ->
        setUseController(!state.adsShowing)
        binding.ivSkipAd.visibility = if (state.adsShowing && exoManager.isCustomAdPlaying()) View.VISIBLE else View.GONE
    }
}

/** Loading shows the progress, an error its message and the retry, which loads the same media again. */
internal suspend fun FloatPlayerFragment.observeUiStateFourth() {
    viewModel.uiStateFlow.distinctUntilChangedBy { it.uiState }.collectLatest { state ->
        val ui = state.uiState
        binding.baseProgress.visibility = if (ui is FloatPlayerUiState.Loading) View.VISIBLE else View.GONE
        if (ui is FloatPlayerUiState.Error) {
            binding.txtErrorMessage.text = ui.exception.message
            binding.btnTryAgain.setOnClickListener { handleError(ui.exception, ui.retryData) }
            binding.ivRetry.setOnClickListener { handleError(ui.exception, ui.retryData) }
        }
        updateControlsVisibility(ui is FloatPlayerUiState.Error)
    }
}

/** The view model hides the controller (while the ISP-cost label shows). */
internal suspend fun FloatPlayerFragment.observeUiStateFifth() {
    viewModel.showControllerState.collect { show ->
        if (!show) binding.playerView.hideController()
    }
}

/**
 * A change of network may change the ISP, so the cost of the media playing is asked again; the loading state goes on and
 * the controller hides (the first commit's NetworkChangeCollector).
 */
internal suspend fun FloatPlayerFragment.observeNetworkChange() {
    networkMonitor.networkStates.collect {
        val type: FloatMediaType = viewModel.getMedia()?.mediaType() ?: return@collect
        viewModel.fetchIspCost(type)
        viewModel.isLoadingFlow.value = true
        viewModel.showControllerState.value = false
    }
}

/** A new ISP-cost label shows once, while the player plays. */
internal suspend fun FloatPlayerFragment.observeLabelState() {
    viewModel.costLabels.collect { label ->
        if (!label.isNullOrEmpty() && !viewModel.isCostLabelShown() && exoManager.isPlaying()) handleCostLabel()
    }
}

/**
 * Each second, the live controls follow the position (the first commit's progress collector, `ObserveUiStateLambda`, out, on
 * the built views): behind the live edge the go-live button shows the time behind; at the edge it hides, and a speed above
 * the live one drops to it.
 */
internal suspend fun FloatPlayerFragment.observeLiveEdge() {
    while (true) {
        val atEdge = exoManager.isAtLiveEdge()
        controlsBinding.llGoToLive.isVisible = isLive && !atEdge
        if (isLive && !atEdge) controlsBinding.tvGoToLive.text = Util.getStringForTime(StringBuilder(), java.util.Formatter(), exoManager.getCurrentPosition() - exoManager.duration)
        if (atEdge && exoManager.getPlayer().playbackParameters.speed > exoManager.maxLiveSpeed) exoManager.getPlayer().setPlaybackSpeed(exoManager.maxLiveSpeed)
        delay(1.seconds)
    }
}

/** The view model asks for the controller (the first commit's observer and collector). */
internal suspend fun FloatPlayerFragment.observeShowControllerEvent() = ShowControllerEventObserver(this).observe()

/**
 * Every half minute, while no ad plays, the programme's continue-watching entry takes the
 * player's position (the set use case, as the fullscreen player saves it).
 */
internal suspend fun FloatPlayerFragment.autoSaveMelneNia() {
    val save = getKoin().get<IspCostChecker>()
    while (true) {
        delay(30.seconds)
        val item = viewModel.melneNiaItem ?: continue
        if (!exoManager.isAdPlaying()) save(item.copy(position = exoManager.getCurrentPosition()))
    }
}
