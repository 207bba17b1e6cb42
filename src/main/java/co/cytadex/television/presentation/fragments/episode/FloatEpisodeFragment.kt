package co.cytadex.television.presentation.fragments.episode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import app.channel.episodes.EpisodeAdapter
import app.data.FloatEpisodeBinding
import app.epg.EpisodeItem
import app.ui.dispatch.PlayerInfoData
import co.cytadex.base.BaseFragment
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.downloadmanager.controller.DownloadManager
import co.cytadex.floatplayer.ui.FloatPlayerMode
import co.cytadex.general.snackbar.CustomSnackBar
import co.cytadex.general.snackbar.SnackBarRequirement
import co.cytadex.general.utils.PermissionRequester
import co.cytadex.television.presentation.fragments.channelarchive.ResetPusheSnackStateLambda
import co.cytadex.floatplayer.ui.FloatPlayerViewModel
import co.cytadex.player.PlayerMedia
import co.cytadex.television.presentation.fragments.episode.state.FavoriteViewState
import com.google.android.material.tabs.TabLayout
import com.jalvatec.kmp.analytics.thirdparty.trackTagChange
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import download4.DownloadEpisode
import generated.common.PageClass
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.jalvatec.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.extensions.showToast
import net.jalvatec.features.auth.phone.loginbottomsheet.LoginBottomSheet

/**
 * The episode page under the float player (no file held it; written from its callers: the Koin factory
 * `floatEpisodeFragment` hands in the played episode as ARG_EPISODE_ID, the retry handler and the favourite
 * handler read the binding and the view model named here): the episode's details, its programme's and tags'
 * episodes in tabs, favourite, share and download.
 */
class FloatEpisodeFragment : BaseFragment() {
    var _binding: FloatEpisodeBinding? = null
    val binding: FloatEpisodeBinding
        get() = _binding!!

    override val pageClass: PageClass
        get() = PageClass.EPISODE_PLAYER

    val viewModel: FloatEpisodeViewModel by viewModel()
    private val floatPlayerViewModel: FloatPlayerViewModel by activityViewModel()
    private val downloadManager: DownloadManager by inject()
    /** The storage permission's answer: once granted, the episode's download goes on (as the archive page's). */
    val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        if (granted.isNotEmpty() && granted.values.all { it }) viewModel.getCurrentEpisode()?.let(::downloadEpisode)
    }

    /** A tapped episode plays in the float player; the page follows the played episode. */
    val episodeAdapter = EpisodeAdapter { episode, _ ->
        episode.episodeId?.let { floatPlayerViewModel.showEpisode(it, floatPlayerViewModel.userPath) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back shrinks the float player to Mini instead of leaving the screen.
        addBackCallback(this) { floatPlayerViewModel.onModeChange(FloatPlayerMode.Mini(true)) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FloatEpisodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.episodeList.adapter = episodeAdapter
        binding.errorLayout.retryButton.setOnClickListener(EpisodeDetailsClickListener(this))
        val favoriteClick = FavoriteClickHandler(this)
        binding.btnFavorite.setOnClickListener { viewModel.getCurrentEpisode()?.let { favoriteClick(playerInfoData(it)) } }
        binding.btnShare.setOnClickListener { viewModel.getCurrentEpisode()?.let { PlayerInfoShareListener(this, it)(playerInfoData(it)) } }
        binding.btnDownload.setOnClickListener { viewModel.getCurrentEpisode()?.let(::downloadClick) }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position != viewModel.stateFlowTab.value.currentIndexOfTab) {
                    viewModel.selectTab(tab.position) { viewModel.loadTab(tab.position) }
                    // The user's change of tab is reported with its title, as the first commit's tab click (`j_2` case 3) does.
                    analytics.trackTagChange(viewModel.getTabs().getOrNull(tab.position)?.title)
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        if (viewModel.getCurrentEpisode() == null) {
            arguments?.getString("ARG_EPISODE_ID")?.let(viewModel::getEpisodeDetails)
        }
        viewModel.stateFlowFavorite.asLiveData().observe(viewLifecycleOwner, FavoriteStateObserver { renderFavorite(it as FavoriteViewState) })
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.stateFlowEpisode.collect(::renderEpisode) }
                launch { viewModel.stateFlowTab.distinctUntilChangedBy { it.tabs.map { tab -> tab.title } }.collect(::renderTabs) }
                launch { viewModel.stateFlowTab.collect { episodeAdapter.submitList(it.episodes.mapNotNull { item -> (item as? EpisodeItem)?.episode }) } }
                // A sign-in (the favourite's sheet) shows the user's favourite mark, as the first commit's episode page reloads on one.
                launch { viewModel.getAnalytics().getLoginStateFlow()?.collect { if (viewModel.getAnalytics().isLoggedIn() && viewModel.getCurrentEpisode() != null) viewModel.getIsFavoriteStatus() } }
                // Another episode played from this page (or a link) shows its details here.
                launch {
                    floatPlayerViewModel.uiStateFlow.collect { state ->
                        val media = state.currentFloatMedia as? PlayerMedia.EpisodeMedia ?: return@collect
                        if (media.episodeId != viewModel.stateFlowEpisode.value.episodeId) viewModel.getEpisodeDetails(media.episodeId)
                    }
                }
            }
        }
    }

    private fun playerInfoData(it: Episode) =
        PlayerInfoData(it.program?.programId, it.title.orEmpty(), false, it.viewCountText, null, it.channel?.name, it.program?.title, it.imageUrl)

    private fun renderEpisode(state: archive.ChannelArchivePlayingEpisodeViewState) {
        binding.loadingView.isVisible = state.isLoading
        binding.errorLayout.root.isVisible = state.viewStatus == ViewStatus.FAILED
        // the retry handler hides the error's container while it reloads
        binding.errorLayout.container.isVisible = state.viewStatus == ViewStatus.FAILED
        binding.contentLayout.isVisible = state.viewStatus == ViewStatus.SUCCESS
        val episode = state.episode ?: return
        binding.txtInfoTitle.text = episode.title.orEmpty()
        binding.txtInfoDescription.text = episode.program?.title.orEmpty()
    }

    private fun renderTabs(state: app.tabs2.TabsViewState) {
        binding.tabLayout.removeAllTabs()
        state.tabs.forEach { tab ->
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tab.title ?: getString(R.string.jalvatecRecommend)), tab.isSelected)
        }
    }

    private fun renderFavorite(state: co.cytadex.television.presentation.fragments.episode.state.FavoriteViewState) {
        binding.btnFavorite.isEnabled = !state.isLoading
        binding.btnFavorite.isSelected = state.isFavorite == true
        binding.btnFavorite.setText(if (state.isFavorite == true) R.string.episode_favorite_remove else R.string.episode_favorite_add)
        if (state.showSnack) {
            val title = getString(if (state.isFavorite == true) R.string.product_add_favourite else R.string.product_remove_favourite)
            CustomSnackBar.showSnackBar(SnackBarRequirement(title, getString(R.string.favorite_videos), requireView(), requireContext())) {
                floatPlayerViewModel.onModeChange(FloatPlayerMode.Mini(true))
                requireActivity().findNavController(R.id.fragmentContainer).navigate(R.id.FavoriteVideosFragment)
            }
            // Cleared once shown, so a re-emitted state shows no second snackbar.
            viewModel.stateFavorite.update(ResetPusheSnackStateLambda)
        }
        // A failed change tells a signed-in user, once: the state goes back to INITIAL, as the first commit's episode page does.
        if (state.viewStatus == ViewStatus.FAILED) {
            if (viewModel.getAnalytics().isLoggedIn()) requireContext().showToast(getString(R.string.product_add_favorite_error))
            viewModel.stateFavorite.update { it.copy(viewStatus = ViewStatus.INITIAL) }
        }
    }

    /** Adds the episode to the favourites, or removes it (`FavoriteClickHandler` lets only a signed-in user here). */
    fun changeFavorite() {
        viewModel.changeFavorite()
    }

    /**
     * The download (the first commit's `n_2` case 4): the attempt is reported; a signed-in user's download asks the storage
     * permission and offers the qualities once it is granted (at once if it is), a guest signs in.
     */
    fun downloadClick(episode: Episode) {
        analytics.logEvent("content_download_attempt")
        if (!viewModel.getAnalytics().isLoggedIn()) return openLogin()
        val requester = PermissionRequester(requireActivity(), PermissionRequester.STORAGE_PERMISSIONS).apply { permissionLauncher = requestPermissionLauncher }
        if (requester.hasPermissions()) downloadEpisode(episode) else requester.requestPermissions({ downloadEpisode(episode) }, {})
    }

    fun downloadEpisode(episode: Episode) = downloadManager.showDownloadOptions(DownloadEpisode(episode.episodeId, episode.title,
        episode.program?.title ?: episode.programTitle, episode.image, episode.duration, episode.episodeFile))

    fun openLogin() {
        floatPlayerViewModel.onModeChange(FloatPlayerMode.Mini(true))
        LoginBottomSheet().show(parentFragmentManager, "login_bottom_sheet")
    }

    override fun onDestroyView() {
        binding.episodeList.adapter = null
        super.onDestroyView()
        _binding = null
    }
}
