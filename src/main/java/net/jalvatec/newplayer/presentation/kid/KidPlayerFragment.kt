/*
 * Runs fullscreen playback of kids' VOD content, with episode switching and progress saving.
 * onViewCreated records the device volume and window brightness, starts collectors on the view
 * model's cost and UI state and on the VOD controller's events, builds the player, and asks the
 * view model for a product from the navigation argument or a content id. A product in the UI state
 * is handed to the VOD controller's createMediaItem. Its Success event sets buffers, episode
 * buttons, title and poster, loads the media, seeks to the last saved position and starts
 * auto-saving. Every episode switch clears the view model's per-content state, then rebuilds the
 * player and then loads the new content.
 */
package net.jalvatec.newplayer.presentation.kid

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import app.dalroria.DalroRiaModel
import app.playback2.DynamicPlaybackData
import generated.playback.common.PlaybackService
import generated.playback.common.PlaybackType
import generated.playback.common.PlayerState
import app.player.fullscreen.BaseFullscreenPlayerFragment
import app.watchtime.PlayerListener as PlaybackReporter
import androidx.core.os.bundleOf
import co.cytadex.general.network.NetworkMonitor as NetworkService
import co.cytadex.general.utils.DialogBottomSheetTheme
import co.cytadex.general.utils.VastType
import co.cytadex.image.CallbackTarget
import co.cytadex.player.controller.vod.PlayerProduct
import co.cytadex.player.controller.vod.VodPlayController as VodViewModel
import co.cytadex.player.controller.vod.VodStreamResult as VodPlayerState
import co.cytadex.player.media.PlayerDataSourceProvider as PlayerMediaProvider
import co.cytadex.player.ui.TwPlayerView
import co.cytadex.player.ui.utils.PlayerWindowUtils as PlayerScreenUtils
import co.cytadex.player.ui.utils.PlayerStateManager
import coil.imageLoader
import coil.request.ImageRequest
import config.MelneNiaManager
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.jalvatec.newplayer.presentation.dialog.serial.DalroRiaFragment as DalroRia
import net.jalvatec.newplayer.presentation.model.PlayerSerialProduct
import observers.observePlayback
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import player2.PlayerBuffers
import ui.extensions.show2 as show

class KidPlayerFragment : BaseFullscreenPlayerFragment(DialogBottomSheetTheme.PRIMARY) {
    /**
     * The network service comes from the Koin scope on first access. It is collected after each
     * successful load and unregistered in onDestroy.
     */
    private val networkService: NetworkService by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(NetworkService::class, null, null) as NetworkService
    }
    /**
     * Starts with no duration hint. setupPlayer hands the current value to each new ExoPlayer, and
     * a failed applyBufferConfig replaces it.
     */
    private var loadControl: DefaultLoadControl =
        PlayerBuffers.createLoadControl(null, null)
    /**
     * Resolved against this fragment's viewModelStore, so the same instance outlives each view
     * that is recreated while the fragment lives.
     */
    private val playerViewModel: KidPlayerViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            KidPlayerViewModel::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            getKoinScope(),
            null
        )
    }
    /**
     * Taken straight from the Koin scope rather than a viewModelStore, so its lifetime is set by
     * that scope.
     */
    private val vodViewModel: VodViewModel by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(VodViewModel::class, null, null) as VodViewModel
    }

    private val playbackReporter: PlaybackReporter by lazy {
        getKoinScope().get(PlaybackReporter::class, null, null)
    }
    /**
     * Replaced on every setupPlayer after its pending callbacks are removed, and set to null in
     * onDestroyView.
     */
    private var handler: Handler? = null
    /**
     * Despite its name, this holds the device volume read in onViewCreated. It becomes the player
     * view's starting volume and is restored in onDestroyView.
     */
    private var originalOrientation: Int = 0
    /**
     * -1 is the window's "no override" brightness. The value read in onViewCreated is restored in
     * onDestroyView.
     */
    private var originalBrightness: Float = -1f
    /**
     * Decides whether setupPlayer starts or stops playback on a new player. It is false unless set
     * elsewhere.
     */
    private var shouldAutoPlay: Boolean = false
    /**
     * Reset on each setupPlayer to the new track selector's maxVideoBitrate, and passed to the
     * quality dialog as the current choice.
     */
    private var selectedQuality: Int = 0
    private var dalroRia: DalroRia? = null
    /**
     * Cancelled and replaced on each Success event, so only one network collector runs at a time.
     */
    private var networkJob: Job? = null

    /**
     * The state manager is given this fragment as its session store. Its saveJob is cancelled in
     * onDestroyView.
     */
    private val playerStateManager: PlayerStateManager =
        PlayerStateManager(sessionStore = this)

    /**
     * Throws once onDestroyView has set binding to null. Callbacks that can outlive the view read
     * binding?.twPlayerView instead.
     */
    private val playerView: TwPlayerView
        get() = binding!!.twPlayerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Receives the episode chosen in the picker, which is posted under the same key the
        // picker's bundle uses.
        setFragmentResultListener("bundle_serial_result_key") { _, bundle ->
            val playerSerialProduct = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("bundle_serial_result_key", PlayerSerialProduct::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("bundle_serial_result_key") as? PlayerSerialProduct
            }
            playerSerialProduct?.let {
                // Plays the product's next episode when it names one, otherwise its own content
                // id.
                val targetContentId = it.nextEpisodeContentId ?: it.contentId

                playerView.releasePlayer()
                // Clear the previous content's product and error before loading the selected episode
                playerViewModel.mutableUiState.update { state -> state.copy(product = null) }
                playerViewModel.mutableUiState.update { state -> state.copy(error = null) }
                playerViewModel.melneNiaItem = null
                playerViewModel.productAccess = null
                playerViewModel.selectedEpisode = null
                playerViewModel.isCreditsDismissed = false

                // The new player must exist before loadContent, because the product arrives later
                // through uiState and is then turned into a media item.
                setupPlayer()
                loadContent(targetContentId)
            }
        }
    }

    /** The built fullscreen base reports playback through these (as the offline player): fullscreen VOD content. */
    private var isBuffering = false

    /**
     * Computed on every read. With no binding the position is 0 and playing is false, and with no
     * product the content id is an empty string.
     */
    override val playbackState: DynamicPlaybackData get() {
        val player = binding?.twPlayerView?.contentPlayer
        return DynamicPlaybackData(
            player?.currentPosition ?: 0L,
            "",
            playerViewModel.currentProduct()?.contentId ?: "",
            PlayerState.PLAYER_STATE_FULLSCREEN,
            "",
            1.0,
            PlaybackService.PLAYBACK_SERVICE_VOD,
            PlaybackType.PLAYBACK_TYPE_CONTENT,
            player?.isPlaying == true,
            isBuffering,
        )
    }

    /**
     * Set by the base class. The flag is only stored here so that playbackState can report it.
     */
    override fun setBuffering(isBuffering: Boolean) {
        this.isBuffering = isBuffering
    }

    /**
     * Builds a fresh ExoPlayer each time. The view callbacks below capture this call's local
     * player, so each rebuild rebinds them to the new instance.
     */
    fun setupPlayer() {
        playerView.showLoading(true)
        handler?.removeCallbacksAndMessages(null)
        handler = android.os.Handler(Looper.getMainLooper())
        playerView.releasePlayer()
        playerView.isCostDismissed = false
        // A new track selector per player, read back through requireTrackSelector for the builder
        // and the quality default.
        trackSelector = PlayerMediaProvider.createTrackSelector(requireContext())
        val selector = requireTrackSelector()
        val l = loadControl
        // The token is read when a media source is created, not now, so it reflects whichever
        // product is current at that moment, or null.
        val mediaSourceFactory = PlayerMediaProvider.createMediaSourceFactory {
            playerViewModel.currentProduct()?.contentToken
        }
        val player = ExoPlayer.Builder(PlayerMediaProvider.context)
            .setMediaSourceFactory(mediaSourceFactory)
            .setTrackSelector(selector)
            .setAudioAttributes(PlayerMediaProvider.audioAttributes, true)
            .setLoadControl(l)
            .build()

        val maxVolume = PlayerScreenUtils.getMaxVolume(requireActivity())
        // Whatever bitrate limit createTrackSelector set becomes the quality shown as selected.
        val defaultQuality = requireTrackSelector().parameters.maxVideoBitrate
        selectedQuality = defaultQuality

        playerView.attachPlayer(player)
        playerView.maxVolume = maxVolume
        // Uses the volume captured in onViewCreated, not the live device volume.
        playerView.currentVolume = originalOrientation
        playerView.currentBrightness = originalBrightness

        playerView.setupGestures()
        playerView.setupControls()

        if (shouldAutoPlay) {
            playerView.startPlayback()
        } else {
            playerView.stopPlayback()
        }

        playerView.onBackClick = { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // titration.firstEnd is in seconds. For example, 95 seeks to 95000 ms, and nothing happens
        // without titration.
        playerView.onSkipIntroClick = {
            playerViewModel.currentProduct()?.titration?.let { player.seekTo(it.firstEnd * 1000L) }
        }
        playerView.onPauseClick = { player.pause() }
        playerView.onPlayClick = { player.play() }
        playerView.onQualityClick = { showQualityDialog(selectedQuality, player.currentManifest) }
        playerView.onSpeedClick = { showSpeedDialog() }
        playerView.onSeek = { position: Long -> player.seekTo(position) }
        // the first commit's showHideListener: the cost label follows the controller's show and hide
        playerView.onControllerVisibilityChanged = { playerView.updateCostView(it) }
        // As the VOD player: the error's retry reloads the content, and an episode's end plays the next one.
        playerView.onRetryClick = {
            // Cleared first, as before the next episode: the same product again would not be handed on.
            playerViewModel.mutableUiState.update { it.copy(product = null) }
            setupPlayer()
            playerViewModel.uiState.value.contentId?.let { loadContent(it) }
        }
        // At the end of playback the next kids episode starts only when the product reports one.
        // Otherwise playback just stops.
        playerView.onPlaybackEnded = {
            playerViewModel.currentProduct()?.takeIf { it.hasNextKidsEpisode() }?.let { playNextEpisode(it) }
        }
        // An error overlay left from a failed load is hidden once playback actually starts.
        playerView.setPlayerEventListener { isPlaying: Boolean ->
            if (isPlaying) {
                playerView.hideError()
            }
        }

        // On the first call and after an episode switch the product is already cleared, so the
        // reporter is attached with a null content id. The fragment's hashCode identifies the
        // attachment.
        val contentId = playerViewModel.currentProduct()?.contentId
        playbackReporter.attach(player, contentId, hashCode())

        // Reporting follows the view lifecycle and reads the position from this call's player.
        observePlayback(playbackReporter, viewLifecycleOwner) { player.currentPosition }

        playerViewModel.selectedEpisode = null
        playerViewModel.isCreditsDismissed = false
    }

    /**
     * Called from onResume and after every Success. The save callback stores the position locally
     * for the current product, and the threshold comes from the utility config.
     */
    fun startSavingProgress() {
        playerStateManager.startAutoSave(
            { true },
            { binding?.twPlayerView?.contentPlayer },
            { requireTrackSelector() },
            { playerViewModel.currentProduct() },
            MelneNiaManager.getUtilityConfig().secondaryStartThreshold,
            { _, _, position, product -> playerViewModel.setLocalMelneNia(product, position) }
        )
    }

    /**
     * This is unregistered here rather than in onDestroyView because the service outlives each
     * view, while networkState is collected per view.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Runs after the views are gone, matching the service's fragment-wide lifetime.
        networkService.unregister()
    }

    /**
     * Requests the vote and the product. The product is not returned here but reaches the UI via
     * uiState.
     */
    fun loadContent(contentId: String) {
        playerViewModel.getRemoteVote(contentId)
        playerViewModel.prepareProduct(contentId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A picker still showing is dismissed, and the system UI that fullscreen hid is shown
        // again.
        dalroRia?.let {
            it.dismiss()
            PlayerScreenUtils.showSystemUi(requireActivity(), true)
        }

        // Brightness and volume are put back to the values from onViewCreated before the player is
        // released.
        handleBrightness(originalBrightness)
        handleVolumeLevel(originalOrientation)
        playerView.hideError()
        playerView.releasePlayer()
        handler?.removeCallbacksAndMessages(null)
        handler = null
        dalroRia = null
        // Stops auto-saving so that no save reads a released player after the view is gone.
        playerStateManager.saveJob?.cancel()
        playerStateManager.saveJob = null
        // Cleared last because the steps above still reach the view through binding!!.
        binding = null
    }

    /**
     * Ignores a null product. With a next episode it loads that id, or an empty string if the id
     * is missing; without one it reloads the same content id.
     */
    fun playNextEpisode(product: PlayerProduct?) {
        if (product == null) {
            return
        }

        val targetContentId = if (product.hasNextKidsEpisode()) {
            product.nextKidsEpisodeContentId ?: ""
        } else product.contentId

        playerView.releasePlayer()
        // Clear the previous content's product and error before loading the next episode
        playerViewModel.mutableUiState.update { it.copy(product = null) }
        playerViewModel.mutableUiState.update { it.copy(error = null) }
        playerViewModel.melneNiaItem = null
        playerViewModel.productAccess = null
        playerViewModel.selectedEpisode = null
        playerViewModel.isCreditsDismissed = false

        setupPlayer()
        loadContent(targetContentId)
    }

    override fun onPause() {
        super.onPause()
        // Saves the current position for the current product whenever the fragment pauses.
        // onResume then restarts the periodic save.
        playerStateManager.saveState(
            { binding?.twPlayerView?.contentPlayer },
            { playerViewModel.currentProduct() },
            { playerViewModel.melneNiaItem },
            { position: Long -> playerViewModel.currentProduct()?.let { playerViewModel.setLocalMelneNia(it, position) } }
        )
    }

    override fun onResume() {
        super.onResume()
        startSavingProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read before setupPlayer, which hands these values to the player view.
        originalOrientation = PlayerScreenUtils.getCurrentVolume(requireActivity())
        originalBrightness = requireActivity().window.attributes.screenBrightness
        viewLifecycleOwner.lifecycleScope.launch {
            // Each new cost text clears the dismissed flag and is shown or hidden to match the
            // controller's visibility.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                playerViewModel.ispCost.collect { button ->
                    playerView.setCostText(button)
                    playerView.isCostDismissed = false
                    playerView.updateCostView(playerView.isControllerVisible)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            this@KidPlayerFragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest drops the handling of an older state when a newer one arrives. A
                // state can carry a product, an error or both.
                playerViewModel.uiState.collectLatest { state ->
                    state.product?.let { product ->
                        vodViewModel.createMediaItem(
                            VastType.VOD,
                            product.playerContentId,
                            product.contentToken,
                            product.gisheToken,
                            product.durationMin,
                            product.genreIds
                        )
                    }
                    state.error?.let { playerView.showError(it) }
                }
            }
        }

        // The player exists before prepareProduct, so a quickly emitted product finds it ready.
        setupPlayer()
        val productFromNavigation = getArgument<PlayerProduct>("navigationModel")
        val contentId = getContentIdArgument()

        // A product passed by navigation wins over a bare content id. With neither, nothing is
        // loaded.
        if (productFromNavigation != null) {
            setPageName(productFromNavigation.contentId, "normal")
            playerViewModel.prepareProduct(productFromNavigation)
        } else if (contentId != null) {
            setPageName(contentId, "normal")
            playerViewModel.prepareProduct(contentId)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            this@KidPlayerFragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
                vodViewModel.events.collectLatest { state ->
                    when (state) {
                        is VodPlayerState.Success -> {
                            val isArchive = state.isArchive
                            networkJob?.cancel()
                            // Every network state change hides the error and refetches the cost
                            // for the archive flag of this load.
                            networkJob = viewLifecycleOwner.lifecycleScope.launch {
                                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                                    networkService.networkStates.collect {
                                        playerView.hideError()
                                        playerViewModel.fetchIspCost(isArchive)
                                    }
                                }
                            }
                            val relatedMovies = state.mediaItem
                            playerView.hideError()
                            val currentProduct = playerViewModel.currentProduct()

                            if (currentProduct != null) {
                                // Only serials or serial parts get the episodes button. The
                                // next-episode button also needs a next kids episode.
                                if (currentProduct.isSerial == true || currentProduct.isSerialPart == true) {
                                    if (currentProduct.hasNextKidsEpisode()) playerView.bindingController.nextEpisodeButton.show()
                                    playerView.bindingController.episodesButton.show()

                                    // Reads the product at click time, so the click follows
                                    // whichever episode is current.
                                    playerView.onNextEpisodeClick = { playNextEpisode(playerViewModel.currentProduct()) }
                                    playerView.onEpisodesClick = {
                                        // the picker lists the serial's episodes, opening on this one's season
                                        val serial = DalroRiaModel(currentProduct.serialSeason, currentProduct.motherContentId, currentProduct.title, currentProduct.seasonExist)
                                        dalroRia = DalroRia().also {
                                            // The picker gets the serial built from the product
                                            // captured at this Success, opening on its season.
                                            it.arguments = bundleOf("bundle_serial_key" to serial)
                                            it.show(parentFragmentManager, null)
                                        }
                                    }
                                }

                                currentProduct.playerTitle?.let { playerView.bindingController.titleText.text = it }
                                // The poster is loaded asynchronously. The target goes through
                                // binding?, so a result that arrives after the view is destroyed
                                // is dropped.
                                requireContext().imageLoader.enqueue(
                                    ImageRequest.Builder(requireContext())
                                        .data(currentProduct.poster)
                                        .target(CallbackTarget { drawable -> binding?.twPlayerView?.playerView?.defaultArtwork = drawable })
                                        .build()
                                )
                            }

                            // Converts minutes to seconds, for example 45 becomes 2700. The value
                            // is null when there is no product or no duration.
                            val maxDurationSeconds =
                                currentProduct?.durationMin?.let { it * 60 }
                            // If the existing load control cannot be reconfigured, a new one is
                            // created. The current ExoPlayer keeps the control it was built with,
                            // and the new one applies from the next setupPlayer.
                            try {
                                PlayerBuffers.applyBufferConfig(loadControl, maxDurationSeconds)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                loadControl = PlayerBuffers.createLoadControl(maxDurationSeconds, null)
                            }
                            // Resolves the resume position from the view model's saved item.
                            // setupPlayer does not clear that item, and an episode switch clears
                            // it first.
                            val dataFactory = MelneNiaManager.getLastPosition(playerViewModel.melneNiaItem)
                            playerView.prepareControls()
                            playerView.setMediaItem(relatedMovies)
                            playerView.seekTo(dataFactory)

                            // Saving starts after the media and seek, so the first saved
                            // progress refers to this content.
                            startSavingProgress()
                        }

                        is VodPlayerState.Error -> {
                            // A failed media item request shows the exception on the player's
                            // error overlay, and the retry button reloads the content.
                            playerView.showError(state.exception)
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

}
