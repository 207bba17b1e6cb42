/*
 * Runs fullscreen video-on-demand playback. It builds a content ExoPlayer with IMA ad insertion
 * and a second ExoPlayer for custom VAST ads, attaches them to the player view and wires every
 * control callback. Content comes from the arguments or an episode pick and goes into the view
 * model's prepareProduct. The uiState product makes playerController build a media item, and its
 * Success event either plays a preroll ad or goes straight to playContent; errors reset playback
 * and show the error. A one-second loop drives the skip-intro and next-episode prompts from the
 * product's titration times. setupPlayer must run before content loads, because it replaces the
 * trackSelector, loadControl and listeners that later steps and onDestroyView use.
 */
package net.jalvatec.newplayer.presentation.vod

import app.player.analytics.PlayerErrorListener
import app.player.analytics.PlayerEventListener
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.analytics.PlaybackPayload
import app.player.analytics.trackPlayerEvent
import generated.playback.common.PlaybackEventName
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLivePlaybackSpeedControl
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import player2.PlayerBuffers
import co.cytadex.base.BaseFragment
import co.cytadex.general.network.NetworkMonitor
import co.cytadex.general.utils.VastType
import co.cytadex.image.CallbackTarget
import co.cytadex.player.ads.AdErrorForwarder
import co.cytadex.player.ads.AdEventForwarder
import co.cytadex.player.ads.AdsLoader
import co.cytadex.player.controller.vod.PlayerProduct
import co.cytadex.player.controller.vod.VodPlayController
import co.cytadex.player.controller.vod.VodStreamResult
import co.cytadex.player.exception.PlayerException
import co.cytadex.player.media.PlayerDataSourceProvider
import co.cytadex.player.ui.utils.PlayerStateManager
import co.cytadex.player.ui.utils.PlayerWindowUtils
import co.cytadex.player.vastparser.VodCustomAdsController
import app.serializer.DataCodec
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import config.MelneNiaManager
import app.player.fullscreen.BaseFullscreenPlayerFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.jalvatec.newplayer.presentation.dialog.serial.DalroRiaFragment
import app.dalroria.DalroRiaModel
import androidx.core.os.bundleOf
import net.jalvatec.newplayer.presentation.model.PlayerSerialProduct
import observers.observePlayback
import product.TextLoader
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.playback2.DynamicPlaybackData
import app.watchtime.PlayerListener
import app.player.getQualityLabel
import app.player.getQualityList
import app.player.selectQuality
import app.player.setPlaybackSpeed
import generated.common.PageClass
import generated.playback.common.PlaybackService
import generated.playback.common.PlaybackType
import generated.playback.common.PlayerState
import java.util.UUID

/**
 * Fullscreen VOD player fragment that connects the player view with [VodPlayerViewModel].
 */
class VodPlayerFragment : BaseFullscreenPlayerFragment() {

    override val pageClass: PageClass
        get() = PageClass.VOD_PLAYER
    val analyticsTracker: PlayerListener by inject()
    val viewModel: VodPlayerViewModel by viewModel()
    val playerController: VodPlayController by inject()
    val settingsRepository: DataCodec by inject()
    val networkMonitor: NetworkMonitor by inject()
    val relatedLoader: TextLoader by inject()
    /**
     * The IMA AdsLoader of the current player. setupPlayer replaces it and onDestroyView clears
     * it.
     */
    var adsController: AdsLoader? = null
    /**
     * The single per-second check loop. Every place that starts it cancels the previous job first,
     * so at most one loop runs.
     */
    var intervalCheckJob: Job? = null
    /**
     * Network watcher for the current stream. It is started on each Success event, cancelled
     * before each replacement and cancelled in onDestroyView.
     */
    var networkJob: Job? = null
    /**
     * The episode picker while it is open. It is cleared when the picker reports its dismissal,
     * and in onDestroyView.
     */
    var dalroRia: DalroRiaFragment? = null
    /**
     * The initial load control is sized for 60 seconds. setupPlayer replaces it with one sized
     * from the current product, and playContent reconfigures it.
     */
    var loadControl: DefaultLoadControl = PlayerBuffers.createLoadControl(60, null)
    /**
     * Stays -1f until onViewCreated reads the window brightness. onDestroyView writes this value
     * back to the window attributes.
     */
    var originalBrightness: Float = -1f
    val playerStateManager = PlayerStateManager(this)
    /**
     * A new random UUID is set on every setupPlayer call. Each rebuilt player (retry, episode
     * switch) therefore reports under a fresh playbackId in playbackState.
     */
    var playbackSessionId: String = ""
    /**
     * Created per player in setupPlayer. observePlayback reads it through a lambda, so it sees
     * each replacement and the null set in onDestroyView.
     */
    var brokerReports: PlayerAnalyticsListener? = null

    // --- Fragment State ---
    var originalVolume = 0
    /**
     * Read on each setupPlayer call to decide whether the new view starts or stops playback.
     */
    var shouldAutoPlay = false         // Whether playback starts immediately
    /**
     * Holds the track selector's maxVideoBitrate as captured in setupPlayer. It is passed to the
     * quality dialog.
     */
    var playbackStatus: Int = 0
    /**
     * Set through setBuffering. It is cleared when a new player is built and when all IMA ads
     * complete, and is reported as wasBuffering.
     */
    private var isBuffering = false
    /**
     * Kept so onDestroyView can detach this exact analytics listener from the player it was added
     * to.
     */
    var adListener: PlayerErrorListener? = null
    /**
     * Kept for the same reason as adListener, for the player event listener.
     */
    var playerListener: PlayerEventListener? = null

    /**
     * Registers the episode-picker result listener against the fragment's own lifecycle, so it is
     * not tied to a single view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listener for results returned from the DalroRiaFragment
        parentFragmentManager.setFragmentResultListener(
            "bundle_serial_result_key",
            this
        ) { _, bundle ->
            val data = if (Build.VERSION.SDK_INT >= 33) {
                // On API 33 and up, the typed overload is used. Older releases use the deprecated
                // one with a safe cast, so a value of another type becomes null and no switch
                // happens.
                bundle.getParcelable("bundle_serial_result_key", PlayerSerialProduct::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("bundle_serial_result_key") as? PlayerSerialProduct
            }

            // If the user selected an episode, switch to that content
            if (data != null) {
                // The picked item's nextEpisodeContentId wins over its own contentId.
                val contentId = data.nextEpisodeContentId ?: data.contentId
                binding!!.twPlayerView.resetViews()
                // With product cleared, the uiState collector builds no media item for the old
                // product until prepareProduct supplies the new one.
                viewModel.mutableUiState.update { it.copy(product = null) }
                viewModel.mutableUiState.update { it.copy(error = null) }
                viewModel.melneNiaItem = null
                viewModel.productAccess = null
                viewModel.selectedEpisode = null
                viewModel.isCreditsDismissed = false
                // The player is rebuilt before the content request, so the new product's media
                // item is prepared on a fresh player, as in playNextEpisode.
                setupPlayer()
                loadContent(contentId)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The monitor is unregistered only when the fragment itself is destroyed, not on each view
        // teardown.
        networkMonitor.unregister()
    }

    override fun onDestroyView() {
        // The content player is preferred. The view's player is used only if it is an ExoPlayer,
        // because removeAnalyticsListener exists on ExoPlayer.
        val contentPlayer = binding?.twPlayerView?.contentPlayer
            ?: binding?.twPlayerView?.playerView?.player as? ExoPlayer
        if (contentPlayer != null) {
            // Detaches both listeners from the player they were added to, before the view releases
            // that player further down.
            adListener?.let { contentPlayer.removeAnalyticsListener(it) }
            playerListener?.let { contentPlayer.removeListener(it) }
        }
        adListener = null
        playerListener = null
        // Dropping this reference makes observePlayback's lambda return null from here on.
        brokerReports = null

        super.onDestroyView()

        // Stops the view model's cost fetch along with the network watcher that triggers new
        // fetches.
        viewModel.ispCostJob?.cancel()
        networkJob?.cancel()

        dalroRia?.let { dialog ->
            dialog.dismiss()
            // The system UI is restored only while still attached, because requireActivity throws
            // once detached.
            if (isAdded) {
                PlayerWindowUtils.showSystemUi(requireActivity(), true)
            }
        }

        // Restore the brightness and volume from before the player was opened
        val activity = requireActivity()
        // Window attributes must be set back on the window (two lines down) for the new brightness
        // to apply.
        val attributes = activity.window.attributes
        attributes.screenBrightness = originalBrightness
        activity.window.attributes = attributes
        // Flag 0 restores the volume captured at view creation without showing the system volume
        // UI.
        ContextCompat.getSystemService(requireActivity(), AudioManager::class.java)
            ?.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0)

        binding!!.twPlayerView.hideError()
        // Errors are hidden first, then the view releases its players.
        binding!!.twPlayerView.release()

        adsController = null
        binding = null
        intervalCheckJob?.cancel()
        // Stops auto-save so it no longer polls the released player. onPause does the same.
        playerStateManager.saveJob?.cancel()
        playerStateManager.saveJob = null
        dalroRia = null
    }

    // --- Player Control Interface ---

    /**
     * Returns the content player if there is one, else the player attached to the player view.
     */
    fun getActivePlayer(): Player? {
        // Control callbacks and the check loop all go through this method, so play, pause and
        // seeks reach the content player when one exists. It uses binding!!, so it throws after
        // onDestroyView.
        val contentPlayer = binding!!.twPlayerView.contentPlayer
        if (contentPlayer != null) {
            return contentPlayer
        }
        return binding!!.twPlayerView.playerView.player
    }

    /**
     * Builds a new player pair and rewires the view. It is called on view creation, retry, episode
     * pick and next episode. It resets per-player state (session id, buffering, lock, first-load
     * and cost flags, episode selection) and restarts the check loop, so a repeated call replaces
     * what the previous call set up.
     */
    fun setupPlayer() {
        binding!!.twPlayerView.showLoading(true)
        playbackSessionId = UUID.randomUUID().toString()

        isBuffering = false

        binding!!.twPlayerView.resetViews()

        // Replace the custom (VAST) ads controller and its player
        val playerView = binding!!.twPlayerView
        // The view's custom-ad listener is detached from the old secondary player and added to the
        // new one below, so exactly one player carries it.
        val existingListener = playerView.customAdPlayerListener
        playerView.vodCustomAdsController?.secondaryPlayer?.removeListener(existingListener)
        playerView.vodCustomAdsController?.reset()
        // A fresh controller replaces the old one after reset. Its three callbacks show loading,
        // handle tracking URLs and reset the views.
        playerView.vodCustomAdsController = VodCustomAdsController(
            { playerView.showLoading(true) },
            // the ad's impression and tracking URLs go to the ad host
            { url -> VastEventHandler(this)(url) },
            { playerView.resetViews() }
        )

        val adTrackSelector = PlayerDataSourceProvider.createTrackSelector(PlayerDataSourceProvider.context)
        // Ad buffer: at least 15 s and at most 30 s buffered, playback starts at 1.5 s, and after
        // a rebuffer it resumes at 2 s.
        val adLoadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(15000, 30000, 1500, 2000)
            .build()
        val adRenderersFactory = DefaultRenderersFactory(PlayerDataSourceProvider.context)
            .setEnableDecoderFallback(true)
        val adPlayerBuilder = ExoPlayer.Builder(PlayerDataSourceProvider.context, adRenderersFactory)
        // Unlike the content factory below, which supplies the product's contentToken, this lambda
        // supplies null.
        adPlayerBuilder.setMediaSourceFactory(PlayerDataSourceProvider.createMediaSourceFactory { null })
        adPlayerBuilder.setTrackSelector(adTrackSelector)
        // true lets ExoPlayer handle audio focus for the ad player.
        adPlayerBuilder.setAudioAttributes(PlayerDataSourceProvider.audioAttributes, true)
        adPlayerBuilder.setLoadControl(adLoadControl)
        val customPlayer = adPlayerBuilder.build()
        customPlayer.addListener(existingListener)
        playerView.vodCustomAdsController?.secondaryPlayer = customPlayer

        // IMA ads loader
        val adsLoader = AdsLoader(viewLifecycleOwner)
        adsController = adsLoader
        // Both forwarders are set on the delegate before build, so the built IMA loader reports
        // errors and events to adsLoader.
        adsLoader.loaderDelegate.value.setAdErrorListener(AdErrorForwarder(adsLoader))
        adsLoader.loaderDelegate.value.setAdEventListener(AdEventForwarder(adsLoader))
        val imaAdsLoader = adsLoader.loaderDelegate.value.build()
        // The built IMA loader is stored back on the wrapper and also given to the media source
        // factory and the player below.
        adsLoader.adsLoader = imaAdsLoader
        // Any IMA ad event hides the loading indicator.
        adsController?.onAdEventCallback = {
            binding?.twPlayerView?.showLoading(false)
        }
        // Finishing the ads also clears the buffering flag that analytics reports.
        adsController?.onAllAdsCompleted = {
            isBuffering = false
        }

        // Minutes are converted to seconds, e.g. durationMin 45 gives 2700. With no product or no
        // duration, null is passed on.
        val durationSeconds = viewModel.currentProduct()?.durationMin?.let { it * 60 }
        loadControl = PlayerBuffers.createLoadControl(durationSeconds, null)
        // A lock from the previous player does not carry over.
        viewModel.isPlaybackLocked = false

        val twPlayerView = binding!!.twPlayerView
        twPlayerView.isFirstLoad = true
        twPlayerView.isCostDismissed = false

        // The fragment's trackSelector is replaced before requireTrackSelector reads it, so
        // quality callbacks, onPause and playContent all act on the new selector.
        trackSelector = PlayerDataSourceProvider.createTrackSelector(requireContext())
        val trackSelector = requireTrackSelector()
        val adViewProvider = binding!!.twPlayerView
        val mainLoadControl = loadControl

        // The token is read each time the factory asks for it, not now. During an episode switch
        // the product is still null at this point and is filled in later.
        val mediaSourceFactory = PlayerDataSourceProvider.createMediaSourceFactory {
            viewModel.currentProduct()?.contentToken
        }
        val liveSpeedControl = DefaultLivePlaybackSpeedControl.Builder()
            .setTargetLiveOffsetIncrementOnRebufferMs(PlayerDataSourceProvider.LOAD_TIMEOUT_MS)
            .setProportionalControlFactor(PlayerDataSourceProvider.BACKOFF_JITTER)
            .build()
        // Local IMA insertion: every ad tag uses imaAdsLoader, and the player view serves as the
        // ad view provider for overlays.
        mediaSourceFactory.setLocalAdInsertionComponents({ _ -> imaAdsLoader }, adViewProvider)

        val renderersFactory = DefaultRenderersFactory(PlayerDataSourceProvider.context)
            .setEnableDecoderFallback(true)
        val playerBuilder = ExoPlayer.Builder(PlayerDataSourceProvider.context, renderersFactory)
        playerBuilder.setMediaSourceFactory(mediaSourceFactory)
        playerBuilder.setTrackSelector(trackSelector)
        playerBuilder.setLivePlaybackSpeedControl(liveSpeedControl)
        playerBuilder.setAudioAttributes(PlayerDataSourceProvider.audioAttributes, true)
        playerBuilder.setLoadControl(mainLoadControl)
        val player = playerBuilder.build()
        // The IMA loader is bound to this player before any media is set on it.
        imaAdsLoader.setPlayer(player)

        val maxVolume = PlayerWindowUtils.getMaxVolume(requireActivity())
        // Captured once per player, so the quality dialog always receives the bitrate cap the
        // selector had at creation.
        playbackStatus = requireTrackSelector().parameters.maxVideoBitrate

        val errorListener = PlayerErrorListener(this)
        adListener = errorListener
        player.addAnalyticsListener(errorListener)

        val view = binding!!.twPlayerView
        view.attachPlayer(player)
        view.maxVolume = maxVolume
        // The view starts from the volume and brightness captured in onViewCreated, not from live
        // values.
        view.currentVolume = originalVolume
        view.currentBrightness = originalBrightness
        view.setupGestures()
        view.setupControls()
        if (shouldAutoPlay) {
            view.startPlayback()
        } else {
            view.stopPlayback()
        }
        view.onBackClick = { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // Quality picks go straight to the current track selector through the shared selectQuality
        // extension.
        view.onQualitySelected = { quality: Int -> requireTrackSelector().selectQuality(quality) }
        view.onSpeedSelected = { speed: Float -> player.setPlaybackSpeed(speed) }
        view.onSpeedClick = { SpeedChangeHandler(this, 0)() }
        // the quality sheet, as the product part's ActorsDispatchAction (default kind, out) opens it for this screen
        view.onQualityClick = { showQualityDialog(playbackStatus, player.currentManifest) }
        view.onLikeClick = { VodActionHandler(this, 0)() }
        view.onDislikeClick = { VodPlayerActionHandler2(this, 0).invoke() }
        // The content id outlives the product, which every error clears (resetPlayback), so it
        // can still be reloaded after the rebuild.
        view.onRetryClick = {
            setupPlayer()
            viewModel.uiState.value.contentId?.let { loadContent(it) }
        }
        // Any player error reported by the view stops the check loop and clears the product.
        view.onPlaybackError = { resetPlayback() }
        // Seeks to titration.firstEnd seconds in milliseconds, e.g. firstEnd 95 seeks to 95000 ms.
        view.onSkipIntroClick = {
            viewModel.currentProduct()?.titration?.let { getActivePlayer()?.seekTo(it.firstEnd * 1000L) }
        }
        view.onNextEpisodeCountdownClick = { playNextEpisode(viewModel.currentProduct()) }
        view.onCreditsDismissClick = {
            viewModel.isCreditsDismissed = true
            binding?.twPlayerView?.hideNextEpisodeCountdown()
        }
        view.onPlayClick = { getActivePlayer()?.play() }
        view.onPauseClick = { getActivePlayer()?.pause() }
        view.onSeek = { position: Long -> getActivePlayer()?.seekTo(position) }
        // At the end of playback, auto-advance happens only when the product has a next episode.
        view.onPlaybackEnded = {
            viewModel.currentProduct()?.takeIf { it.hasNextEpisode() }?.let { playNextEpisode(it) }
        }
        view.isCostEnabled = viewModel.isCostEnabled
        view.onControllerVisibilityChanged = { visible: Boolean ->
            if (!visible) {
                binding?.twPlayerView?.hideNextEpisodeCountdown()
            }
        }
        view.onAspectRatioClick = {
            binding?.twPlayerView?.playerView?.let {
                // Toggles between FIT and ZOOM. Any mode other than FIT, such as FILL, goes to
                // FIT.
                it.resizeMode = if (it.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIT) {
                    AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                } else {
                    AspectRatioFrameLayout.RESIZE_MODE_FIT
                }
            }
        }
        // The check loop reads this flag and keeps skip intro hidden while locked.
        view.onLockClick = { locked: Boolean -> viewModel.isPlaybackLocked = locked }
        view.controlsUnlocked = VodContentPlayerAccessor(this, 1)
        view.onCloseClick = { requireActivity().finish() }
        view.setPlayerEventListener { isPlaying: Boolean ->
            if (isPlaying) {
                binding?.twPlayerView?.hideError()
            }
        }

        val contentId = viewModel.currentProduct()?.contentId
        // hashCode tells this fragment instance's attachment apart from others using the same
        // tracker.
        analyticsTracker.attach(player, contentId, hashCode())
        // the broker's watch reports of this player: started once it plays, then each minute watched
        brokerReports = PlayerAnalyticsListener(this, player)
        // The position is passed as a lambda, so each report reads it at report time.
        observePlayback(analyticsTracker, viewLifecycleOwner, { brokerReports }) { player.currentPosition }

        val eventListener = PlayerEventListener(this)
        playerListener = eventListener
        player.addListener(eventListener)

        // These flags drive the next-episode countdown in the check loop. They are reset so the
        // new content starts without a pick and without a dismissal.
        viewModel.selectedEpisode = null
        viewModel.isCreditsDismissed = false
        intervalCheckJob?.cancel()
        // The loop is restarted here as well, since resetPlayback cancels it on errors.
        intervalCheckJob = intervalCheckSecondLogics()
        // Reported after the player and every listener are in place.
        trackPlayerEvent(this, PlaybackEventName.PLAYBACK_PLAYER_INITIALIZED, PlaybackPayload.PlayerInitializedPayload())
    }

    // --- System Interactivity ---
    override fun onPause() {
        super.onPause()

        // The lambdas are read at emit time, so the state reflects the player, selector and
        // product current at pause.
        PlayerStateManager.emitState(
            { getActivePlayer() },
            { requireTrackSelector() },
            { viewModel.currentProduct() },
            LocalMelneNiaHandler(this)::invoke
        )
        // Auto-save stops on pause. Only playContent starts it again, and onResume does not.
        playerStateManager.saveJob?.cancel()
        playerStateManager.saveJob = null

        // Paused here and resumed in onResume.
        binding!!.twPlayerView.progressAnimator?.pause()
    }

    fun loadContent(contentId: String) {
        // Both requests are made against the view model. The product reaches the player through
        // the uiState collector in onVodDataStateChange.
        viewModel.getRemoteVote(contentId)
        viewModel.prepareProduct(contentId)
    }

    override fun onResume() {
        super.onResume()
        // Also restarts the loop after resetPlayback has stopped it.
        intervalCheckJob?.cancel()
        intervalCheckJob = intervalCheckSecondLogics()

        // Resume UI Animations
        binding!!.twPlayerView.progressAnimator?.resume()
    }

    /**
     * Every second updates the skip-intro button and the next-episode prompts from the titration times.
     */
    private fun intervalCheckSecondLogics(): Job = viewLifecycleOwner.lifecycleScope.launch {
        // The first check runs one second after launch.
        delay(1000L)
        // The loop ends once isViewActive is false. Each pass ends with another one-second wait,
        // so the period is about one second plus the work.
        while (isViewActive()) {
            val player = getActivePlayer()
            // Skip intro is hidden while paused, while locked, or when the product has no
            // titration. Otherwise it is driven by position.
            if (player != null && !player.isPlaying) {
                binding!!.twPlayerView.setSkipIntroVisible(false)
            } else if (viewModel.isPlaybackLocked) {
                binding!!.twPlayerView.setSkipIntroVisible(false)
            } else if (viewModel.currentProduct()?.titration == null) {
                binding!!.twPlayerView.setSkipIntroVisible(false)
            } else {
                val titration = viewModel.currentProduct()?.titration
                // A null player counts as position 0.
                val currentPosition = player?.currentPosition ?: 0L
                if (titration != null) {
                    // With firstStart 30 and firstEnd 95, the button is shown from 30000 ms and
                    // hidden from 95000 ms. Before 30000 ms neither call is made, so its
                    // visibility is left unchanged.
                    if (currentPosition >= titration.firstStart * 1000L) {
                        binding!!.twPlayerView.setSkipIntroVisible(true)
                    }
                    if (currentPosition >= titration.firstEnd * 1000L) {
                        binding!!.twPlayerView.setSkipIntroVisible(false)
                    }
                }
            }

            // Countdown part: it runs only when the product has titration.
            viewModel.currentProduct()?.titration?.let { titration ->
                if (viewModel.isCreditsDismissed) {
                    binding!!.twPlayerView.hideNextEpisodeCountdown()
                } else {
                    val access = viewModel.productAccess
                    // A productAccess status of 1 or 2 keeps the countdown hidden.
                    if (access != null && access.status == 1 || access != null && access.status == 2) {
                        binding!!.twPlayerView.hideNextEpisodeCountdown()
                    } else if (viewModel.selectedEpisode != null) {
                        binding!!.twPlayerView.hideNextEpisodeCountdown()
                    } else {
                        val currentPosition: Long = getActivePlayer()?.currentPosition ?: 0L
                        val creditsStart = titration.lastStart * 1000L
                        // The window is the last 60 s before credits start, with auto-next
                        // enabled. For lastStart 1500, that is 1440000 to 1500000 ms.
                        if (creditsStart - 60000L <= currentPosition && currentPosition <= creditsStart &&
                            viewModel.isAutoNextEnabled
                        ) {
                            val view = binding!!.twPlayerView
                            // The d_2 call used for the countdown depends on whether
                            // controllerView is GONE.
                            if (view.binding.controllerView.visibility == View.GONE) {
                                d_2.show(view.binding.nextEpisodeCountdown)
                            } else {
                                d_2.makeInvisible(view.binding.nextEpisodeCountdown)
                            }
                        } else {
                            binding!!.twPlayerView.hideNextEpisodeCountdown()
                        }
                    }
                }
            }

            // Prompt part: it runs only while the controller is not VISIBLE, for a product whose
            // isSerialPart is true or null, with a nonzero lastStart.
            if (binding!!.twPlayerView.binding.controllerView.visibility != View.VISIBLE) {
                val product = viewModel.currentProduct()
                if (product != null && product.isSerialPart != false) {
                    val titration = viewModel.currentProduct()?.titration
                    if (titration != null) {
                        val lastStart = titration.lastStart
                        if (lastStart != 0) {
                            val currentPlayer = getActivePlayer()
                            if (currentPlayer != null) {
                                val currentPosition = currentPlayer.currentPosition
                                val creditsStart = lastStart * 1000L
                                // The window is 8 s from credits start. For lastStart 1500, that
                                // is 1500000 to 1508000 ms.
                                if (creditsStart <= currentPosition && currentPosition <= 8000L + creditsStart) {
                                    if (viewModel.isNextEpisodePromptShown) {
                                        binding!!.twPlayerView.hideNextEpisodePrompt()
                                    } else {
                                        binding!!.twPlayerView.showNextEpisodePrompt()
                                        viewModel.isNextEpisodePromptShown = true
                                    }
                                } else {
                                    // Outside the window the flag is reset, so the prompt can
                                    // appear when the position enters the window again.
                                    viewModel.isNextEpisodePromptShown = false
                                    binding!!.twPlayerView.hideNextEpisodePrompt()
                                }
                            }
                        }
                    }
                }
            }

            delay(1000L)
        }
    }

    /**
     * Prepares the content item in the player view and restores the quality, speed and position.
     */
    fun playContent(content: MediaItem, startPositionMs: Long?) {
        // Any earlier error is cleared before the new content is prepared.
        binding!!.twPlayerView.hideError()
        val product = viewModel.currentProduct()
        BaseFragment.trackContentView(this, product?.contentId)
        if (product != null) {
            // Episode controls are set up only for a serial or a serial part. The next-episode
            // button additionally requires hasNextEpisode.
            if (product.isSerial == true || product.isSerialPart == true) {
                if (product.hasNextEpisode()) {
                    d_2.show(binding!!.twPlayerView.bindingController.nextEpisodeButton)
                }
                binding!!.twPlayerView.onNextEpisodeClick = { playNextEpisode(viewModel.currentProduct()) }
                binding!!.twPlayerView.onEpisodesClick = {
                    // the picker lists the serial's episodes, opening on this one's season
                    val serial = DalroRiaModel(product.serialSeason, product.motherContentId, product.title, product.seasonExist)
                    dalroRia = DalroRiaFragment().also {
                        it.arguments = bundleOf("bundle_serial_key" to serial)
                        // Shown with a null tag. Dismissal clears dalroRia through the listener
                        // set in onViewCreated.
                        it.show(parentFragmentManager, null)
                    }
                }
                binding!!.twPlayerView.onNextEpisodeDismiss = {
                    binding?.twPlayerView?.hideNextEpisodePrompt()
                }
                val view = binding!!.twPlayerView
                view.onWatchCreditsClick = { viewModel.isCreditsDismissed = true }
                d_2.show(view.bindingController.episodesButton)
            }
            product.playerTitle?.let { playerTitle ->
                binding!!.twPlayerView.bindingController.titleText.text = playerTitle
            }
            val poster = product.poster
            val context = requireContext()
            // The poster is cached in memory and on disk. The target uses binding?, because the
            // image may arrive after the view is gone.
            val request = ImageRequest.Builder(context)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .data(poster)
                .target(CallbackTarget { drawable ->
                    binding?.twPlayerView?.playerView?.defaultArtwork = drawable
                })
                .build()
            context.imageLoader.enqueue(request)
        }

        val durationSeconds = product?.durationMin?.let { it * 60 }
        try {
            // Retunes the existing load control for this duration. If that throws, the trace is
            // printed and a fresh load control is created for the same duration.
            PlayerBuffers.applyBufferConfig(loadControl, durationSeconds)
        } catch (e: Exception) {
            e.printStackTrace()
            loadControl = PlayerBuffers.createLoadControl(durationSeconds, null)
        }

        // Only a positive start position is used. Null or 0 falls back to the saved position for
        // melneNiaItem. Every caller in this class passes null.
        val requestedPosition = startPositionMs?.takeIf { it > 0L }
        val position = requestedPosition
            ?: MelneNiaManager.getLastPosition(viewModel.melneNiaItem)

        binding!!.twPlayerView.prepareControls()
        binding!!.twPlayerView.setMediaItem(content)
        binding!!.twPlayerView.seekTo(position)

        // Apply the last chosen quality and speed
        val player = binding!!.twPlayerView.playerView.player
        val trackSelector = requireTrackSelector()
        val quality = viewModel.playbackSettings.quality
        val speed = viewModel.playbackSettings.speed
        if (player != null) {
            // A quality of 0 or below leaves track selection as it is. Speed is always applied
            // when a player exists.
            if (quality > 0) {
                trackSelector.selectQuality(quality)
            }
            player.setPlaybackSpeed(speed)
        }

        // each save also keeps the quality and speed for the next episode (MelneNiaProgressHandler)
        playerStateManager.startAutoSave(
            { true },
            { getActivePlayer() },
            { requireTrackSelector() },
            { viewModel.currentProduct() },
            MelneNiaManager.getUtilityConfig().primaryStartThreshold,
            MelneNiaProgressHandler(this)::invoke
        )
    }

    /**
     * Plays the next episode in a serial.
     */
    fun playNextEpisode(next: PlayerProduct?) {
        // Does nothing for a null product, e.g. when no product is loaded as the countdown is
        // tapped.
        next ?: return

        // Prioritize explicit next ID if available, else fall back
        val targetId = next.nextEpisodeContentId ?: next.contentId

        // Same reset-rebuild-load sequence as the picker result in onCreate.
        binding!!.twPlayerView.resetViews()

        // Reset VM State
        viewModel.mutableUiState.update { it.copy(product = null) }
        viewModel.mutableUiState.update { it.copy(error = null) }
        viewModel.melneNiaItem = null
        viewModel.productAccess = null
        viewModel.selectedEpisode = null
        viewModel.isCreditsDismissed = false

        // Re-Initialize Player
        setupPlayer()

        // Fetch New Content
        loadContent(targetId)
    }

    /**
     * Stops the interval checks and clears the current product from the UI state.
     */
    fun resetPlayback() {
        // Stops the per-second loop so it cannot show skip intro again; setupPlayer (retry, next
        // episode) or onResume starts a new one.
        intervalCheckJob?.cancel()

        // The button is hidden immediately, because the stopped loop will not hide it.
        binding!!.twPlayerView.setSkipIntroVisible(false)

        // Only product is cleared. contentId is kept, and the error is set separately by the
        // callers.
        viewModel.mutableUiState.update { it.copy(product = null) }
    }

    /** The playing title's related titles from the server (the third body of [VodPlayerActionHandler2]). */
    fun fetchRelatedProducts(): Job? = viewModel.currentProduct()?.let { product ->
        viewLifecycleOwner.lifecycleScope.launch { relatedLoader.load(product.motherContentId ?: product.contentId) }
    }

    fun isAdPlaying(): Boolean {
        // Checks the view's attached player for an IMA ad and the custom controller for a VAST ad.
        // Either one counts as an ad.
        val player = binding!!.twPlayerView.playerView.player
        val isActiveAd = player?.isPlayingAd ?: false
        val isCustomAd = binding!!.twPlayerView.vodCustomAdsController?.adPlaying ?: false
        return isActiveAd || isCustomAd
    }

    // --- Listeners Configuration ---

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Volume and brightness are captured before setupPlayer hands them to the view, and they
        // are restored in onDestroyView.
        originalVolume = PlayerWindowUtils.getCurrentVolume(requireActivity())
        originalBrightness = PlayerWindowUtils.getScreenBrightness(requireActivity())
        // Cost and uiState collectors start before setupPlayer and prepareProduct, so they are
        // running when the first product arrives.
        listenToIspCost()
        onVodDataStateChange()
        setupPlayer()
        val data = getArgument<PlayerProduct>("navigationModel")
        val id = getContentIdArgument()

        // The navigation model wins over a bare content id. With neither present, nothing is
        // loaded.
        if (data != null) {
            setPageName(data.contentId, "normal")
            viewModel.prepareProduct(data)
        } else if (id != null) {
            setPageName(id, "normal")
            viewModel.prepareProduct(id)
        }

        // Listens for the stream results that playerController produces from each product.
        listenToPlayController()

        // This listener is bound to the view lifecycle, unlike the result listener registered in
        // onCreate.
        parentFragmentManager.setFragmentResultListener(
            "bundle_serial_dismiss_result_key",
            viewLifecycleOwner
        ) { _, _ ->
            dalroRia = null
        }
    }

    private fun listenToIspCost() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is active while the view lifecycle is at least CREATED and restarts if it
            // drops below.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.ispCost.collect { cost ->
                    binding!!.twPlayerView.setCostText(cost)
                    val view = binding!!.twPlayerView
                    // Each new cost resets the dismissed flag, so the cost is applied and shown
                    // again.
                    view.isCostDismissed = false
                    view.applyCostState(view.costState)
                }
            }
        }
    }

    private fun listenToNetwork(isArchive: Boolean): Job = viewLifecycleOwner.lifecycleScope.launch {
        // repeatOnLifecycle uses the fragment's lifecycle, while the job runs in the view's scope.
        // Cancelling networkJob stops it.
        this@VodPlayerFragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
            networkMonitor.networkStates.collect {
                binding!!.twPlayerView.hideError()
                // Every network state change clears the error and refetches the cost for this
                // stream's isArchive.
                viewModel.fetchIspCost(isArchive)
            }
        }
    }

    private fun listenToPlayController() {
        viewLifecycleOwner.lifecycleScope.launch {
            this@VodPlayerFragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest means a newer event cancels the handling of the previous one.
                playerController.events.collectLatest { event ->
                    when (event) {
                        is VodStreamResult.Success -> {
                            networkJob?.cancel()
                            // The watcher is replaced per stream so that it carries this stream's
                            // isArchive.
                            networkJob = listenToNetwork(event.isArchive)
                            val content = event.mediaItem
                            val adSchedule = event.adSchedule
                            // The custom-ad controller receives the content and schedule first.
                            // With a preroll ad, content starts only from onCustomAdEnded, at the
                            // saved position.
                            binding!!.twPlayerView.vodCustomAdsController?.prepare(content, adSchedule)
                            val linearAd = adSchedule?.preroll?.ad
                            if (linearAd != null) {
                                binding!!.twPlayerView.onCustomAdEnded = { playContent(content, null) }
                                binding!!.twPlayerView.playCustomAd(linearAd)
                            } else {
                                playContent(content, null)
                            }
                        }

                        is VodStreamResult.Error -> {
                            // Same error path as a uiState error: the loop stops, the product is
                            // cleared, the error is shown and the lock is released.
                            resetPlayback()
                            binding!!.twPlayerView.showError(event.exception)
                            viewModel.isPlaybackLocked = false
                        }
                    }
                }
            }
        }
    }

    private fun onVodDataStateChange() {
        viewLifecycleOwner.lifecycleScope.launch {
            this@VodPlayerFragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiState.collectLatest { state ->
                    val product = state.product
                    if (product != null) {
                        // Each non-null product triggers a media-item request. The result comes
                        // back through playerController.events.
                        playerController.createMediaItem(
                            VastType.VOD,
                            product.contentId,
                            product.contentToken,
                            product.gisheToken,
                            product.durationMin,
                            product.genreIds
                        )
                    }
                    // Errors are checked independently of the product, so one state can both
                    // request media and show an error.
                    val error: PlayerException? = state.error
                    if (error != null) {
                        resetPlayback()
                        binding!!.twPlayerView.showError(error)
                        viewModel.isPlaybackLocked = false
                    }
                }
            }
        }
    }

    // --- Playback Information Providers ---
    // These methods expose internal player state for analytics.

    override val playbackState: DynamicPlaybackData get() {
        // May be read at any time. With no binding it reports position 0, speed 1.0, an empty
        // quality label and not playing.
        val fragmentBinding = binding
        var currentPosition = 0L
        var currentSpeed = 1.0
        val currentQualityLabel: String
        val isPlaying: Boolean

        if (fragmentBinding != null) {
            // Only an ExoPlayer is inspected. Otherwise the label comes from an empty list and the
            // position and speed keep their defaults.
            val player = fragmentBinding.twPlayerView.playerView.player as? ExoPlayer
            val playbackParameters = player?.playbackParameters
            val qualities = if (player != null) player.getQualityList(requireContext()) else null
            currentQualityLabel = getQualityLabel(qualities ?: emptyList())
            if (player != null) {
                currentPosition = player.currentPosition
            }
            if (playbackParameters != null) {
                currentSpeed = playbackParameters.speed.toDouble()
            }
            isPlaying = player != null && player.isPlaying
        } else {
            currentQualityLabel = ""
            isPlaying = false
        }

        // contentId falls back to an empty string when no product is loaded.
        return DynamicPlaybackData(
            currentPosition = currentPosition,
            playbackId = playbackSessionId,
            contentId = viewModel.currentProduct()?.contentId ?: "",
            playerState = PlayerState.PLAYER_STATE_FULLSCREEN,
            playbackQuality = currentQualityLabel,
            selectedSpeed = currentSpeed,
            playbackService = PlaybackService.PLAYBACK_SERVICE_VOD,
            playbackType = if (isAdPlaying()) PlaybackType.PLAYBACK_TYPE_AD else PlaybackType.PLAYBACK_TYPE_CONTENT,
            isPlaying = isPlaying,
            wasBuffering = isBuffering
        )
    }

    override fun setBuffering(isBuffering: Boolean) {
        // Stored only for the wasBuffering value reported by playbackState.
        this.isBuffering = isBuffering
    }

}
