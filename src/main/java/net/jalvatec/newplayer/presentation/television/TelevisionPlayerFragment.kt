package net.jalvatec.newplayer.presentation.television

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import co.cytadex.general.network.NetworkService
import co.cytadex.navigation.model.player.TelevisionPlayerNavigationModel
import co.cytadex.player.media.Media
import co.cytadex.player.media.MediaFactory
import co.cytadex.player.media.television.TelevisionController
import co.cytadex.player.models.television.Television
import com.jalvatec.kmp.analytics.thirdparty.ThirdPartyAnalytics
import exoplayer.ExoPlayerFactory
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import net.jalvatec.newplayer.presentation.BaseFullScreenPlayer
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import preferences.PlayerPreferences

class TelevisionPlayerFragment : BaseFullScreenPlayer() {
    private val viewModel: TelevisionPlayerViewModel by viewModel()
    private val networkService: NetworkService by inject()
    var media: Media<Television, TelevisionController>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Kept in the view model and written back to preferences in onDestroyView.
        val savedVolume = PlayerPreferences.getVolume(appContext)
        val savedBrightness = PlayerPreferences.getBrightness(appContext)

        val navModel = getArgument<TelevisionPlayerNavigationModel>("navigationModel")
        viewModel.apply {
            this.savedVolume = savedVolume
            this.savedBrightness = savedBrightness

            this.alias = navModel?.alias
            this.title = navModel?.title
            // An empty episode id is stored as null, the same as a missing one.
            this.episodeId = navModel?.episodeId.takeIf { it.orEmpty().isNotEmpty() }

            programId = navModel?.programId
            programTitle = navModel?.programTitle
            isClip = navModel?.isClip == true
            nid = navModel?.nid
            channelTitle = navModel?.channelTitle
            channelId = navModel?.channelId
            duration = navModel?.duration
            isSingleton = navModel?.isSingleton == true
        }

        preparePlayer()

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Skip the current state and react only to later network changes
                networkService.networkStatus
                    .drop(1)
                    .collect {
                        binding!!.playerView.showLoading()
                        viewModel.fetchIspCost()
                    }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.ispCost.collect {
                    binding!!.playerView.setCostText(it)
                    val playerView = binding!!.playerView
                    playerView.shouldAnimateCost = false
                    playerView.updateUiForMelneNia(playerView.continueWatching)
                }
            }
        }
        // A non-blank alias wins; otherwise the episode id is used, which is null when it was
        // missing or empty.
        contentId = viewModel.alias.takeIf { it.orEmpty().isNotBlank() } ?: viewModel.episodeId

        super.onViewCreated(view, savedInstanceState)
    }

    private fun preparePlayer() {
        // Without a channel alias nothing is built and media stays null, so the media?. calls
        // elsewhere do nothing.
        val channelAlias = viewModel.alias ?: return
        val episodeId = viewModel.episodeId

        prepareFullScreen()
        binding!!.playerView.run {
            hideFullScreen = true
            shouldAnimateCost = false
        }

        mediaCache = ExoPlayerFactory.createCache(requireContext())

        val exoPlayer = ExoPlayerFactory.create(
            requireContext(),
            exoPlayerAlternate,
            viewModel.duration,
        )
        val defaultUi = PlayerPreferences.getDefaultUiMode(appContext)
        val lastIndex = exoPlayerAlternate.a().d
        val initialVolume = viewModel.savedVolume
        val initialBrightnessMode = viewModel.savedBrightness

        binding!!.playerView.run {
            player(exoPlayer)
            defaultUiMode = defaultUi
            volume = initialVolume
            brightness = initialBrightnessMode

            showTimeBar()

            configViews()

            // autoPlay is rewritten by onBoxWindowStateChanged below, so a replay starts playing
            // or paused to match the last window state.
            if (viewModel.autoPlay) {
                play()
            } else {
                pause()
            }

            setTitle(viewModel.title.orEmpty())
            onBoxWindowStateChanged = {
                viewModel.autoPlay = it
            }

            onEntirePlayerTap = {
                showController()
            }

            onNextTap = {
                navigateToIndex(viewModel.currentIndex)
            }

            onPreviousTap = {
                previousMedia()
            }

            onRefresh = {
                PlayerPreferences.saveRefreshSetting(appContext, it)
            }

            // Replay rebuilds the cache, player and media from the current view model state,
            // including autoPlay.
            onReplayTap = {
                preparePlayer()
            }

            onSubtitleSelected = {
                PlayerPreferences.saveSubtitleSetting(appContext, it)
            }

            onSubtitleMenuClicked {}

            setPlayerEventListener {

                onPlayPressed = { ThirdPartyAnalytics.logPlay(requireActivity()) }

                onPausePressed = { ThirdPartyAnalytics.logPause(requireActivity()) }

                onSeekPressed = {
                    ThirdPartyAnalytics.logSeek(requireActivity())
                }

                onControllerVisibilityChanged = {
                    ThirdPartyAnalytics.logControllerVisibility(requireActivity(), !it)
                }
            }
        }

        viewModel.currentIndex = lastIndex

        binding!!.playerView.showLoading()

        val mediaFactory = MediaFactory().apply {
            tokenManager = this@TelevisionPlayerFragment
            this.alias = channelAlias
            this.episodeId = episodeId
        }

        media = mediaFactory.create(MediaFactory.MediaType.TELEVISION, requireContext())

        media?.registerMetaDataReceiver { data ->
            binding!!.playerView.setCostText(data.data?.ispCost)

            val melneNia = data.data?.melneNia
            // A metadata update without melneNia keeps the earlier value, so a later source
            // does not restart from 0.
            if (melneNia != null) {
                viewModel.melneNia = melneNia
            }
        }

        // Start from the saved continue-watch position, or 0 when none has arrived yet; the seek
        // comes after setMediaSource so it applies to the new item.
        media?.registerSourceReceiver { dataSource ->
            val startPosition = viewModel.melneNia?.position ?: 0L
            binding!!.playerView.hideLoading()

            binding!!.playerView.setMediaSource(dataSource.mediaItem)

            binding!!.playerView.seekTo(startPosition)
        }

        lifecycleScope.launch {
            media?.observeError()?.collect {
                binding!!.playerView.onError(it)
            }
        }
    }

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

        binding!!.playerView.showLoading()
        binding!!.playerView.run {
            releasePlayer()
            exoPlayer = null
            playerListener = null
        }
        media?.release()
        media = null

        // Cleared last because every step above reads binding.
        binding = null
    }
}
