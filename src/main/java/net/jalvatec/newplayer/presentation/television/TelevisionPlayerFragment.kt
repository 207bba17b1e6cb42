/*
 * Plays a television channel live, or one of its archive episodes, in a fullscreen player.
 * onViewCreated copies saved volume, saved brightness and the navigation arguments into the view
 * model, then calls preparePlayer. preparePlayer builds an ExoPlayer, wires the player view's
 * callbacks, creates the media through MediaFactory, and routes the media's metadata, data source
 * and errors into the view. The view model holds the state that survives a rebuild (volume,
 * brightness, autoPlay, melneNia), so a retry can rebuild everything from it. onDestroyView saves
 * volume and brightness, then releases the player and media before clearing the binding.
 */
package net.jalvatec.newplayer.presentation.television

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.exoplayer.ExoPlayer
import app.player.fullscreen.BaseFullscreenPlayerFragment
import app.playback2.DynamicPlaybackData
import co.cytadex.base.BaseFragment
import co.cytadex.general.network.NetworkMonitor
import co.cytadex.navigation.model.player.TelevisionPlayerNavigationModel
import co.cytadex.player.media.Media
import co.cytadex.player.media.MediaFactory
import co.cytadex.player.media.television.TelevisionController
import co.cytadex.player.models.television.Television
import co.cytadex.player.ui.utils.PlayerWindowUtils
import com.jalvatec.kmp.analytics.thirdparty.trackPausePlay
import co.cytadex.player.media.PlayerDataSourceProvider
import generated.playback.common.PlaybackService
import generated.playback.common.PlaybackType
import generated.playback.common.PlayerState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import preferences.PlayerPreferences

class TelevisionPlayerFragment : BaseFullscreenPlayerFragment() {
    private val viewModel: TelevisionPlayerViewModel by viewModel()
    private val networkService: NetworkMonitor by inject()
    /**
     * Only setBuffering writes this value, and playbackState reports it.
     */
    private var playWhenReady = false
    /**
     * Replaced on each preparePlayer call, reset on retry and destroy, and null after
     * onDestroyView.
     */
    var media: Media<Television, TelevisionController>? = null
    /**
     * Collects errors from the current media; it is cancelled before a new one starts, so an old
     * media cannot keep showing errors over a rebuilt player.
     */
    private var errorJob: Job? = null

    /** A fullscreen live (or archive episode) report; the last field is the player's buffering state. */
    override val playbackState: DynamicPlaybackData get() = DynamicPlaybackData(
        0L, "", "", PlayerState.PLAYER_STATE_FULLSCREEN, "", 1.0,
        if (viewModel.episodeId == null) PlaybackService.PLAYBACK_SERVICE_LIVE else PlaybackService.PLAYBACK_SERVICE_ARCHIVE,
        PlaybackType.PLAYBACK_TYPE_CONTENT, false, playWhenReady,
    )

    /**
     * The flag from the base class is stored in playWhenReady, which the next read of
     * playbackState picks up.
     */
    override fun setBuffering(isBuffering: Boolean) {
        playWhenReady = isBuffering
    }

    /**
     * requireContext throws if the fragment is not attached, so this is only safe to read while
     * attached.
     */
    private val appContext get() = requireContext().applicationContext

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These are read before the view model is filled, and onDestroyView writes them back.
        val savedVolume = PlayerPreferences.getVolume(appContext)
        val savedBrightness = PlayerPreferences.getBrightness(appContext)

        val navModel = getArgument<TelevisionPlayerNavigationModel>("navigationModel")
        viewModel.apply {
            this.savedVolume = savedVolume
            this.savedBrightness = savedBrightness

            this.alias = navModel?.alias
            this.title = navModel?.title
            // An empty episodeId becomes null, so playbackState reports the live service instead
            // of the archive one.
            this.episodeId = navModel?.episodeId.takeIf { it.orEmpty().isNotEmpty() }

            programId = navModel?.programId
            programTitle = navModel?.programTitle
            // A missing isClip or isSingleton becomes false.
            isClip = navModel?.isClip == true
            nid = navModel?.nid
            channelTitle = navModel?.channelTitle
            channelId = navModel?.channelId
            duration = navModel?.duration
            isSingleton = navModel?.isSingleton == true
        }

        // This must run after the fields above are set, because preparePlayer reads the alias,
        // episodeId, volume and brightness from the view model.
        preparePlayer()

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Skip the current state and react only to later network changes
                networkService.networkStates
                    .drop(1)
                    .collect {
                        binding!!.twPlayerView.showLoading(true)
                        // Each later network change shows loading and fetches the cost again; the
                        // new value arrives through the ispCost collector below.
                        viewModel.fetchIspCost()
                    }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.ispCost.collect {
                    binding!!.twPlayerView.setCostText(it)
                    // costState is read from the view and passed back to applyCostState.
                    binding!!.twPlayerView.run { applyCostState(costState) }
                }
            }
        }
        // Tracks the alias unless it is blank, otherwise the episodeId, which can be null.
        BaseFragment.trackContentView(this, viewModel.alias.takeIf { it.orEmpty().isNotBlank() } ?: viewModel.episodeId)

        super.onViewCreated(view, savedInstanceState)
    }

    private fun preparePlayer() {
        // With a null alias nothing is built: no player, no media and no error job.
        val channelAlias = viewModel.alias ?: return
        val episodeId = viewModel.episodeId

        // The previous player is released first, so a retry does not leave two players attached to
        // the view.
        binding!!.twPlayerView.releasePlayer()
        // trackSelector is a field of the base class and is replaced on every call.
        trackSelector = PlayerDataSourceProvider.createTrackSelector(requireContext())
        val exoPlayer = ExoPlayer.Builder(PlayerDataSourceProvider.applicationContext())
            .setMediaSourceFactory(PlayerDataSourceProvider.createMediaSourceFactory(null))
            .setTrackSelector(trackSelector)
            .build()
        val initialVolume = viewModel.savedVolume
        val initialBrightnessMode = viewModel.savedBrightness

        binding!!.twPlayerView.run {
            attachPlayer(exoPlayer)
            maxVolume = PlayerWindowUtils.getMaxVolume(requireActivity())
            currentVolume = initialVolume
            currentBrightness = initialBrightnessMode

            resetViews()
            setupGestures(); setupControls()

            // autoPlay is rewritten by the playing state below, so a replay starts playing
            // or paused to match the last window state.
            if (viewModel.autoPlay) {
                startPlayback()
            } else {
                stopPlayback()
            }

            bindingController.titleText.text = viewModel.title.orEmpty()
            // Each play or pause event writes the playing state into autoPlay.
            setPlayerEventListener {
                viewModel.autoPlay = it
            }

            onBackClick = { requireActivity().onBackPressedDispatcher.onBackPressed() }

            onSpeedClick = { showSpeedDialog() }

            onLockClick = { handleLockPlayer(it) }

            // Changes are stored in the view model before they are applied, so onDestroyView saves
            // the latest value.
            onBrightnessChanged = { viewModel.savedBrightness = it; handleBrightness(it) }

            onVolumeLevelChanged = { viewModel.savedVolume = it; handleVolumeLevel(it) }

            // Replay rebuilds the player and media from the current view model state,
            // including autoPlay.
            onRetryClick = {
                media?.reset()
                preparePlayer()
            }

            onPlayClick = { resumePlayer(); analytics.trackPausePlay(true) }

            onPauseClick = { pausePlayer(); analytics.trackPausePlay(false) }
        }

        binding!!.twPlayerView.showLoading(true)

        // episodeId is null for live playback.
        val mediaFactory = MediaFactory().apply {
            lifecycleOwner = viewLifecycleOwner
            this.descriptor = channelAlias
            this.episodeId = episodeId
        }

        media = mediaFactory.create(MediaFactory.MediaType.TELEVISION, requireContext())

        media?.setReceiverData { data ->
            binding!!.twPlayerView.setCostText(data.data?.ispCost)

            val melneNia = data.data?.melneNia
            // A metadata update without melneNia keeps the earlier value, so a later source
            // does not restart from 0.
            if (melneNia != null) {
                viewModel.melneNia = melneNia
            }
        }

        media?.setReceiverDataSource { dataSource ->
            val startPosition = viewModel.melneNia?.position ?: 0L
            binding!!.twPlayerView.showLoading(false)

            dataSource.mediaItem?.let { binding!!.twPlayerView.setMediaItem(it) }

            binding!!.twPlayerView.seekTo(startPosition)
        }

        errorJob?.cancel()
        errorJob = viewLifecycleOwner.lifecycleScope.launch {
            // If media is null, the safe call returns at once and the job ends without collecting.
            media?.error?.collect {
                binding!!.twPlayerView.showError(it)
            }
        }
    }

    /**
     * Saves the view model's brightness and volume so the next onViewCreated starts from them,
     * then releases the player and the media.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        PlayerPreferences.saveBrightness(
            appContext,
            viewModel.savedBrightness,
        )
        PlayerPreferences.saveVolume(
            appContext,
            viewModel.savedVolume,
        )

        binding!!.twPlayerView.showLoading(true)
        binding!!.twPlayerView.releasePlayer()
        media?.reset()
        media = null

        // The binding is cleared only after every use of it above.
        binding = null
    }
}
