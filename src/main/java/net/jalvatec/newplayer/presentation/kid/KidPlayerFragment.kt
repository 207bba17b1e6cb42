package net.jalvatec.newplayer.presentation.kid

import a6.g0_2
import al.e0_2
import analytics.PlaybackReporter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import androidx.compose.foundation.lazy.layout.q0_2
import androidx.compose.foundation.p1_2
import androidx.compose.foundation.s1_2
import androidx.compose.foundation.x1_2
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.exoplayer.ExoPlayer
import androidx.room.b0_2
import base.BasePlayerFragment
import co.cytadex.general.network.NetworkService
import co.cytadex.general.utils.Theme
import co.cytadex.image.loadImage
import co.cytadex.player.controller.vod.PlayerProduct
import co.cytadex.player.controller.vod.VodPlayerState
import co.cytadex.player.controller.vod.VodViewModel
import co.cytadex.player.media.PlayerMediaProvider
import co.cytadex.player.ui.TwPlayerView
import co.cytadex.player.ui.utils.PlayerScreenUtils
import co.cytadex.player.ui.utils.PlayerStateManager
import config.MelneNiaManager
import h3.r_2
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.jalvatec.newplayer.presentation.dialog.serial.DalroRia
import net.jalvatec.newplayer.presentation.model.PlayerSerialProduct

class KidPlayerFragment : BasePlayerFragment(theme = Theme.LIGHT) {
    private val networkService: NetworkService by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        e0_2.r(this).a(NetworkService::class, null, null) as NetworkService
    }
    private var loadControl: androidx.media3.exoplayer.i_2 =
        androidx.compose.foundation.lazy.layout.i_2.k(null)
    private val playerViewModel: KidPlayerViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        i50.b_2.a(
            KidPlayerViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            e0_2.r(this),
            null
        ) as KidPlayerViewModel
    }
    private val vodViewModel: VodViewModel by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        e0_2.r(this).a(VodViewModel::class, null, null) as VodViewModel
    }

    private val playbackReporter: PlaybackReporter by lazy {
        PlaybackReporter(fragment = this)
    }
    private var handler: Handler? = null
    private var originalOrientation: Int = 0
    private var originalBrightness: Float = -1f
    private var shouldAutoPlay: Boolean = false
    private var selectedQuality: Int = 0
    private var dalroRia: DalroRia? = null

    private val playerStateManager: PlayerStateManager =
        PlayerStateManager(fragment = this)

    /**
     * Throws if read before the view is created or after onDestroyView sets binding to null, so
     * every playerView call must fall inside that window.
     */
    private val playerView: TwPlayerView
        get() = binding!!.c as TwPlayerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The request key doubles as the bundle key. Anything other than a PlayerSerialProduct
        // yields null, and the result is then ignored.
        setFragmentResultListener("bundle_serial_result_key") { _, bundle ->
            val playerSerialProduct = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("bundle_serial_result_key", PlayerSerialProduct::class.java)
            } else {
                // Before API 33 the typed getParcelable overload does not exist, so the untyped
                // call is narrowed with a safe cast.
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("bundle_serial_result_key") as? PlayerSerialProduct
            }
            playerSerialProduct?.let {
                // Prefers the next episode's id and falls back to the product's own id when there
                // is no next one.
                val targetContentId = it.nextEpisodeContentId ?: it.contentId

                playerView.releasePlayer()
                // Clear the previous content's product and error before loading the selected episode
                playerViewModel.mutableVodDataState.update { state -> state.copy(product = null) }
                playerViewModel.mutableVodDataState.update { state -> state.copy(error = null) }
                // Reset before reloading so the new content does not resume from the previous
                // item's saved position or next-episode state.
                playerViewModel.melneNiaId = null
                playerViewModel.episodeId = null
                playerViewModel.nextProduct = null
                playerViewModel.isNextShown = false

                setupPlayer()
                loadContent(targetContentId)
            }
        }
    }

    fun setupPlayer() {
        playerView.showLoading(true)
        // Pending work on the old handler is dropped before a fresh main-looper handler replaces
        // it. Without this, repeated setups would stack delayed tasks.
        handler?.removeCallbacks(r_2(this, 3))
        handler?.removeCallbacksAndMessages(null)
        handler = android.os.Handler(Looper.getMainLooper())
        playerView.releasePlayer()
        playerView.isVodMode = true
        playerView.isCostClosed = false
        playerMedia = PlayerMediaProvider.init(requireContext())
        // Every setup builds a new player. loadControl is read here, so a replacement made during
        // the Ready state only applies from the next setup.
        val selector = trackSelector()
        val l = loadControl
        val mediaSourceFactory = PlayerMediaProvider.mediaSourceFactory()
        val player = ExoPlayer.Builder(PlayerMediaProvider.appContext)
            .setMediaSourceFactory(mediaSourceFactory)
            .setTrackSelector(selector)
            .setAudioAttributes(PlayerMediaProvider.audioAttributes, true)
            .setLoadControl(l)
            .build()

        val maxVolume = PlayerScreenUtils.getMaxVolume(requireActivity())
        // selectedQuality is reset to the selector's default on every setup and does not carry
        // over between episodes.
        val defaultQuality = trackSelector().a().d
        selectedQuality = defaultQuality

        playerView.setPlayer(player)
        playerView.maxVolume = maxVolume
        // These hold the values captured in onViewCreated, which therefore must run before this.
        playerView.orientation = originalOrientation
        playerView.brightness = originalBrightness

        playerView.initGestures()
        playerView.initControls()

        if (shouldAutoPlay) {
            playerView.play()
        } else {
            playerView.pause()
        }

        playerView.epgCallback = q0_2(this, 12)
        playerView.listener = i_2(this, 1)
        playerView.toggleSlideListener = p1_2(this, 18)
        playerView.backInterface = j_2(this, 1)
        playerView.skipOpEdListener = s1_2(this, 11)
        playerView.backListener = n_2(this)
        playerView.durationListener = a_2(this, 0)
        playerView.showHideListener = b_2(this, 0)
        playerView.pauseListener = c_2(this, 0)
        playerView.playListener = androidx.compose.foundation.text.q_2(this, 20)
        playerView.settingsListener = a_2(this, 1)
        playerView.seekListener = g_2(this, 1)
        playerView.setPlayerEventListener(h(this, 1))

        // This may be null here, because callers clear the product just before calling
        // setupPlayer.
        val contentId = playerViewModel.getProduct()?.getContentId()
        playbackReporter.attachPlayer(player = player, contentId = contentId, movieHashCode = hashCode())

        g0_2.Q(playbackReporter, viewLifecycleOwner, o_2(this, player))

        playerViewModel.nextProduct = null
        playerViewModel.isNextShown = false

        // Runs once, one second after setup. onDestroyView clears it.
        handler?.postDelayed(r_2(this, 3), 1000L)
    }

    fun startSavingProgress() {
        playerStateManager.startSaving(
            b0_2(0),
            i_2(this, 0),
            j_2(this, 0),
            androidx.compose.foundation.gestures.r_2(this, 16),
            MelneNiaManager.settings.getKidsMelneNiaSavePoint(),
            k_2(this)
        )
    }

    /**
     * This is unregistered here rather than in onDestroyView because networkState is collected in
     * the fragment's lifecycleScope, not the view's.
     */
    override fun onDestroy() {
        super.onDestroy()
        networkService.unregister()
    }

    fun loadContent(contentId: String) {
        playerViewModel.getRemoteVote(contentId)
        playerViewModel.prepareProduct(contentId)
    }

    /**
     * Restores the orientation and brightness recorded in onViewCreated. All playerView access
     * must come before binding is set to null at the end.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dalroRia?.let {
            it.dismiss()
            PlayerScreenUtils.setFullScreen(requireActivity(), true)
        }

        PlayerScreenUtils.setBrightness(requireActivity(), originalBrightness)
        PlayerScreenUtils.setOrientation(requireActivity(), originalOrientation)
        playerView.hideError()
        playerView.releasePlayer()
        playerView.playerListener = null
        playerView.controllerListener = null
        handler?.removeCallbacks(r_2(this, 3))
        handler?.removeCallbacksAndMessages(null)
        handler?.removeCallbacks(r_2(this, 3))
        handler = null
        dalroRia = null
        // The save job is cancelled so it cannot run against a released player once the view is
        // gone.
        playerStateManager.saveJob?.cancel()
        playerStateManager.saveJob = null
        binding = null
    }

    fun playNextEpisode(product: PlayerProduct?) {
        if (product == null) {
            return
        }

        val targetContentId = if (product.hasNextKidsEpisode()) {
            // When a next episode is flagged but its id is null, an empty id is loaded instead of
            // the current content.
            product.getNextKidsEpisodeContentId() ?: ""
        } else product.getContentId()

        playerView.releasePlayer()
        // Clear the previous content's product and error before loading the next episode
        playerViewModel.mutableVodDataState.update { it.copy(product = null) }
        playerViewModel.mutableVodDataState.update { it.copy(error = null) }
        playerViewModel.melneNiaId = null
        playerViewModel.episodeId = null
        playerViewModel.nextProduct = null
        playerViewModel.isNextShown = false

        setupPlayer()
        loadContent(targetContentId)
    }

    /**
     * State is saved on pause, and onResume restarts periodic saving, so the two must stay paired.
     */
    override fun onPause() {
        super.onPause()
        playerStateManager.saveState(
            androidx.compose.foundation.text.selection.k0_2(this, 14),
            androidx.compose.foundation.pager.b_2(this, 18),
            x1_2(this, 21),
            m_2(this)
        )
    }

    override fun onResume() {
        super.onResume()
        startSavingProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Captured before setupPlayer at the end of this method copies them into playerView. A
        // screenBrightness of -1 means the window has no override.
        originalOrientation = PlayerScreenUtils.getOrientation(requireActivity())
        originalBrightness = requireActivity().window.attributes.screenBrightness
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                playerViewModel.ispCost.collect { button ->
                    playerView.setCostText(button)
                    playerView.isCostClosed = false
                    playerView.updateCostView(playerView.isControllerVisible)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            this@KidPlayerFragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest cancels unfinished handling when a newer state arrives. A state
                // carrying both a product and an error triggers both branches.
                playerViewModel.vodDataState.collectLatest { state ->
                    state.product?.let { product ->
                        vodViewModel.preparePlayer(
                            null,
                            product.getPlayerContentId(),
                            product.getContentToken(),
                            product.getGisheToken(),
                            product.getDurationMin(),
                            product.getGenreIds()
                        )
                    }
                    state.error?.let { playerView.showError(it) }
                }
            }
        }

        setupPlayer()
        val productFromNavigation = navigationArgument("navigationModel") as PlayerProduct?
        val contentId = contentIdArgument()

        // A product passed through navigation wins over a bare content id. With neither, nothing
        // is loaded.
        if (productFromNavigation != null) {
            currentContentId = productFromNavigation.getContentId()
            playerViewModel.prepareProduct(productFromNavigation)
        } else if (contentId != null) {
            currentContentId = contentId
            playerViewModel.prepareProduct(contentId)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            this@KidPlayerFragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
                vodViewModel.playerState.collectLatest { state ->
                    when (state) {
                        is VodPlayerState.Ready -> {
                            val isArchive = state.isArchive
                            // Every network state change hides the error and refetches the ISP
                            // cost using this Ready state's archive flag.
                            lifecycleScope.launch {
                                this@KidPlayerFragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
                                    networkService.networkState.collect {
                                        playerView.hideError()
                                        playerViewModel.fetchIspCost(isArchive)
                                    }
                                }
                            }
                            val relatedMovies = state.media
                            playerView.hideError()
                            val currentProduct = playerViewModel.getProduct()

                            if (currentProduct != null) {
                                // The comparison with true treats a null flag as not serial.
                                if (currentProduct.isSerial() == true || currentProduct.isSerialPart() == true) {
                                    playerView.showSerialControls()

                                    playerView.nextEpisodeListener = d_2(this@KidPlayerFragment, 0)
                                    playerView.previousEpisodeListener = e_2(this@KidPlayerFragment, 0)
                                    playerView.episodesListener = f_2(this@KidPlayerFragment, 0)
                                    playerView.setOnEpisodesClick(g_2(this@KidPlayerFragment, 0))
                                }

                                currentProduct.getPlayerTitle()?.let { playerView.setTitle(it) }
                                loadImage(
                                    requireContext(),
                                    currentProduct.getPoster(),
                                    h(this@KidPlayerFragment, 0)
                                )
                            }

                            // Converts minutes to seconds, for example 45 min gives 2700. It stays
                            // null when the duration is unknown.
                            val maxDurationSeconds =
                                currentProduct?.getDurationMin()?.let { it * 60 }
                            try {
                                androidx.compose.foundation.lazy.layout.i_2.H(loadControl, maxDurationSeconds)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                loadControl = androidx.compose.foundation.lazy.layout.i_2.k(maxDurationSeconds)
                            }
                            val dataFactory = MelneNiaManager.getSavedPosition(playerViewModel.melneNiaId)
                            // Old media is cleared before the new list is set. The seek comes
                            // after, so it targets the new media.
                            playerView.clearMedia()
                            playerView.setMedia(relatedMovies)
                            playerView.seekTo(dataFactory)

                            // Binding happens after the media and seek, so the first saved
                            // progress refers to this content.
                            playerStateManager.bindPlayer(
                                playerView.getPlayerView().getPlayer(),
                                trackSelector(),
                                playerViewModel.melneNiaInfo.contentId,
                                playerViewModel.melneNiaInfo.episodeId
                            )
                            startSavingProgress()
                        }

                        is VodPlayerState.Error -> {
                            playerView.showError(state.exception)
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

}
