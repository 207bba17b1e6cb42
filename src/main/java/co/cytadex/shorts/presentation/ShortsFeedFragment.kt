/*
 * Hosts the shorts feed in a Compose screen and wires its callbacks for download, fullscreen,
 * login checks, sharing and quality lookup to fragment methods backed by the view model and the
 * download manager. Fullscreen state lives in isFullscreen and is mirrored by a back callback that
 * is enabled only while fullscreen, so back leaves fullscreen first. An orientation listener can
 * also enter fullscreen. Lifecycle hooks pause, resume and report playback through the view model,
 * and onViewCreated collects favorites and login state.
 */
package co.cytadex.shorts.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.Player
import androidx.navigation.fragment.findNavController
import co.cytadex.base.BaseFragment
import co.cytadex.base.DeepLinkUtils
import co.cytadex.downloadmanager.controller.DownloadManager
import co.cytadex.general.snackbar.CustomSnackBar
import co.cytadex.general.snackbar.SnackBarRequirement
import android.net.Uri
import co.cytadex.general.tools.ServiceLocator
import co.cytadex.player.ui.utils.PlayerWindowUtils
import co.cytadex.player.ui.utils.ScreenOrientationListener
import com.jalvatec.kmp.analytics.thirdparty.trackGoToBookmarks
import com.jalvatec.kmp.channel.episode.data.model.EpisodeFile
import databinding.LoginModalBinding
import download4.DownloadEpisode
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.compose.internal.GestureModalUtils
import modalcontent.ModalContentBinder
import net.jalvatec.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import download.quality.DownloadQuality
import app.download.request.DownloadRequestRequirement
import shortvideo.model.ShortVideo
import co.cytadex.base.ROUTE
import net.jalvatec.features.auth.phone.loginbottomsheet.LoginBottomSheet

class ShortsFeedFragment : BaseFragment() {

    /**
     * The view model receives the fragment's arguments through Koin parameters, so arguments must
     * be set before the view model is first read.
     */
    private val viewModel: ShortsViewModel by viewModel<ShortsViewModel>(parameters = { parametersOf(arguments) })
    private val downloadManager: DownloadManager by inject<DownloadManager>()

    /**
     * Created in onCreateView and released and nulled in onDestroyView, so it is non-null only
     * while a view exists.
     */
    private var playbackHelper: ScreenOrientationListener? = null
    /**
     * Set only by enterFullscreen and cleared only by exitFullscreen, so neither method repeats
     * its window changes.
     */
    private var isFullscreen = false

    /**
     * Starts disabled so back presses reach other handlers until enterFullscreen enables it; it is
     * registered per view in onViewCreated.
     */
    private val backCallback = BackPressCallback(false)

    private inner class BackPressCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            exitFullscreen()
        }
    }

    private fun enterFullscreen() {
        // The isResumed guard ignores orientation callbacks that arrive before onResume or after
        // onPause, such as during onCreateView.
        if (isFullscreen || !isResumed) return
        isFullscreen = true
        backCallback.isEnabled = true
        viewModel.setControlsVisible(true)
        PlayerWindowUtils.enterFullscreen(requireActivity())
    }

    private fun exitFullscreen() {
        // The callback and controls are reset before the early return, so calls from onDestroyView
        // clear them even when not fullscreen.
        backCallback.isEnabled = false
        viewModel.setControlsVisible(false)
        if (!isFullscreen) return
        isFullscreen = false
        // The system UI is restored only while attached to the activity.
        if (isAdded) {
            PlayerWindowUtils.showSystemUi(requireActivity(), false)
        }
    }

    private fun toggleFullscreen() {
        if (isFullscreen) {
            exitFullscreen()
        } else {
            enterFullscreen()
        }
    }

    private fun showLoginModal() {
        // The strings are read here so the binder's click lambdas capture plain text rather than
        // calling getString later.
        val context = requireContext()
        val message = getString(R.string.forThisActionPleaseEntireToAccount)
        val confirmText = getString(R.string.enterToAccount)
        val cancelText = getString(R.string.cancel)
        GestureModalUtils.prepare(context)
        val binder = object : ModalContentBinder {
            override fun bind(binding: LoginModalBinding, dismiss: () -> Unit) {
                binding.let {
                    it.txtTitle.text = message
                    val confirmButton = it.btnConfirm
                    confirmButton.text = confirmText
                    // Confirm dismisses this modal and then opens the login bottom sheet on the
                    // parent fragment manager.
                    confirmButton.setOnClickListener { dismiss(); LoginBottomSheet().show(parentFragmentManager, "login_bottom_sheet") }
                    val cancelButton = it.btnCancel
                    cancelButton.text = cancelText
                    cancelButton.setOnClickListener { GestureModalUtils.dismissModal() }
                }
            }
        }
        // If modal is null after prepare, nothing is shown.
        GestureModalUtils.modal?.show(binder)
    }

    /**
     * Returns true when logged in; otherwise it shows the login modal and returns false so the
     * Compose caller skips the action.
     */
    private fun checkLoginForAction(video: ShortVideo): Boolean {
        if (viewModel.favoriteStateProvider.isLoggedIn()) {
            return true
        }
        showLoginModal()
        return false
    }

    private fun shareShort(video: ShortVideo) {
        // The whole string is encoded: base URL, "/", then the video id; the URL's own characters are kept, as the
        // download links' encoding keeps them.
        val link = Uri.encode(ServiceLocator.config.baseUrl + "/" + video.id, "@#&=*+-_.,:!?()/~'%")
        shareText(video.title + "\n" + link)
    }

    private suspend fun getDownloadQualities(video: ShortVideo): List<DownloadQuality> {
        // Videos the user cannot download yield an empty list without calling the download
        // manager.
        if (!video.downloadableForUser) {
            return emptyList()
        }
        return downloadManager.prepareDownloadQualityList(
            DownloadEpisode(
                video.id,
                video.title,
                video.programName,
                // The episode id is the path segment right after "episodeImages/"
                video.posterUrl?.let { it.substringAfter("episodeImages/").substringBefore('/') },
                video.durationSec,
                video.episodeFiles.filterIsInstance<EpisodeFile>()
            )
        )
    }

    private fun onDownloadClick(quality: DownloadQuality) {
        // An already downloaded quality opens the library route through a deep link instead of
        // downloading again.
        if (quality.isDownloaded) {
            openUrl(DeepLinkUtils.buildRouteUriFor(ROUTE.ROUTE_LIBRARY, null).toString())
            return
        }
        downloadShort(quality)
    }

    private fun downloadShort(quality: DownloadQuality) {
        // Running in the view lifecycle scope cancels the start call if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch {
            downloadManager.startDownload(
                DownloadRequestRequirement(
                    quality.episodeId.orEmpty(),
                    quality.episodeTitle,
                    quality.subtitle,
                    quality.image,
                    quality.quality,
                    quality.downloadType,
                    quality.downloadSize,
                    quality.duration
                )
            )
        }
    }

    private fun gotoFavoriteScreen() {
        analytics.trackGoToBookmarks()
        findNavController().navigate(R.id.navigation_favorite_videos, null, null)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Only the entering transition slides up; returning null leaves the exit to the
        // framework's default handling.
        return if (enter) {
            AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_up)
        } else {
            null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reads the lazy delegate once so the composition captures a plain reference.
        val viewModel = viewModel
        // The listener's callback only enters fullscreen, and enterFullscreen's guards decide
        // whether it takes effect.
        playbackHelper = ScreenOrientationListener(requireContext()) { enterFullscreen() }.apply {
            enable()
        }
        playbackHelper?.updateOrientation()
        return ComposeView(requireContext()).apply {
            setContent {
                ShortScreen(
                    viewModel = viewModel,
                    onDownloadClick = ::onDownloadClick,
                    onFullscreenClick = ::toggleFullscreen,
                    checkLogin = ::checkLoginForAction,
                    onShareClick = ::shareShort,
                    getDownloadQualities = ::getDownloadQualities,
                )
            }
        }
    }

    override fun onDestroyView() {
        // Pending handler messages are removed before disable so no queued orientation work runs
        // once the view is gone.
        viewModel.playerListener = null
        playbackHelper?.let { helper ->
            helper.mainHandler.removeCallbacksAndMessages(null)
            helper.disable()
        }
        playbackHelper = null
        // Restores the system UI while still added, before super tears the view down.
        exitFullscreen()
        viewModel.setControlsVisible(false)
        super.onDestroyView()
    }

    override fun onPause() {
        with(viewModel) {
            // Steps run in order: mark the screen hidden, stop the loading flag, report progress,
            // store the position, pause only an active player, then recompute autoplay.
            isScreenVisible = false
            loadingFlow.value = false
            reportWatchProgress()
            lastReportedPosition = exoManager.currentPosition

            if (shortsPlayer.isActive()) {
                with(exoManager) {
                    pause()
                }
            }

            updateAutoplayState()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        with(viewModel) {
            val exoManager = exoManager
            isScreenVisible = true
            loadingFlow.value = true
            // The stored position is refreshed from the player before any playback restarts.
            lastReportedPosition = exoManager.currentPosition

            // Playback restarts only for a current, selected short that the user did not pause, on
            // an active player that is not idle; otherwise it stays paused.
            if (currentShort != null && isPageSelected && !isPausedByUser && shortsPlayer.isActive() && exoManager.playbackState != Player.STATE_IDLE) {
                exoManager.exoPlayer.play()
            }

            updateAutoplayState()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the callback is removed along with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection restarts on every STARTED, so showSnack is reset right after showing,
                // which keeps the same state from showing the snackbar again.
                viewModel.favoritesController.uiState.collect { state ->
                    if (state.showSnack) {
                        CustomSnackBar.showSnackBar(
                            SnackBarRequirement(
                                title = state.message ?: "",
                                actionText = getString(R.string.favorite_videos),
                                view = requireView(),
                                context = requireContext(),
                            ),
                            ::gotoFavoriteScreen
                        )
                        viewModel.favoritesController.mutableState.update { it.copy(showSnack = false) }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Checked once on each start so a login completed while stopped dismisses the
                // modal; if getLoginStateFlow returns null, only this check runs.
                if (viewModel.favoriteStateProvider.isLoggedIn()) {
                    GestureModalUtils.dismissModal()
                }

                viewModel.favoriteStateProvider.getLoginStateFlow()?.collect {
                    if (viewModel.favoriteStateProvider.isLoggedIn()) {
                        GestureModalUtils.dismissModal()
                    }
                }
            }
        }
    }
}
