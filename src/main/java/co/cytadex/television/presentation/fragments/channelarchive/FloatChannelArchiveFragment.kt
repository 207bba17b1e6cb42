package co.cytadex.television.presentation.fragments.channelarchive

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import app.channel.episodes.EpisodeAdapter
import archive.selection.EpisodeLookup
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.player.PlayerMedia
import dates.DateParser
import kotlinx.coroutines.launch
import androidx.navigation.findNavController
import app.ui.dispatch.PlayerInfoData
import co.cytadex.downloadmanager.controller.DownloadManager
import co.cytadex.floatplayer.ui.FloatPlayerMode
import co.cytadex.general.tools.buildProgramUrl
import co.cytadex.general.utils.PermissionRequester
import co.cytadex.general.snackbar.CustomSnackBar
import co.cytadex.general.snackbar.SnackBarRequirement
import co.cytadex.navigation.model.television.ChannelArchiveNavigationModel
import co.cytadex.television.presentation.customview.PlayerInfoView
import com.jalvatec.kmp.analytics.thirdparty.trackGoToProgram
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import download4.DownloadEpisode
import kotlinx.coroutines.flow.update
import net.jalvatec.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.extensions.showToast
import net.jalvatec.features.auth.phone.loginbottomsheet.LoginBottomSheet

/**
 * The channel archive page under the float player (no file held it; written from the Koin factory
 * `floatArchiveFragment`, which hands in the played archive as ARG_ARCHIVE_MODEL, and its base). The played
 * episode's info card carries its share and favourite (`FloatChannelArchiveViewModel`, the name the page's handlers give it).
 */
class FloatChannelArchiveFragment : BaseChannelArchiveFragment() {

    val channelArchiveViewModel: FloatChannelArchiveViewModel by viewModel()
    private val downloadManager: DownloadManager by inject()
    /** The storage permission's answer: once granted, the played episode's download goes on (the first commit's `g_2` case 3). */
    private val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        if (granted.isNotEmpty() && granted.values.all { it }) viewModel.episodeDetailState.value.episode?.let(::downloadEpisode)
    }
    /** A row's tap is the first commit's float archive card tap (`ChannelArchiveActionHandler` kind 0). */
    override val episodeAdapter = EpisodeAdapter { episode, position -> ChannelArchiveActionHandler(this, 0)(episode, position); Unit }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base reads the archive model under the navigation argument's name.
        arguments?.run { putParcelable("navigationModel", getParcelable<ChannelArchiveNavigationModel>("ARG_ARCHIVE_MODEL")) }
        super.onViewCreated(view, savedInstanceState)
        val playerInfo = view.findViewById<PlayerInfoView>(R.id.cv_player_info)
        playerInfo.setPlayerInfoCallBack {
            favoriteListener = FavoriteToggleHandler(this@FloatChannelArchiveFragment)
            // The shared text is the title, a line break, then the episode's link.
            shareClickListener = { viewModel.episodeDetailState.value.episode?.let { shareText(it.title + " \n " + "https://tv-archive.example/episode/" + it.episodeId); analytics.logEvent("content_share") } }
            // The attempt is logged on every tap, a guest's and a failed one too (the first commit's `g_2` case 3).
            dataDownloaded = { downloadClick(viewModel.episodeDetailState.value.episode); analytics.logEvent("content_download_attempt") }
            // The programme button (the first commit's handler is the merged `t_2` case 5): its page over the minimised player.
            actionListener = { data ->
                data.programId?.let {
                    floatPlayerViewModel.onModeChange(FloatPlayerMode.Mini(true))
                    openUrl(it.buildProgramUrl())
                    analytics.trackGoToProgram(it, data.title)
                }
            }
        }
        viewModel.episodeDetailStateFlow.asLiveData().observe(viewLifecycleOwner) { state ->
            val episode = state.episode ?: return@observe
            playerInfo.setData(
                PlayerInfoData(
                    episode.program?.programId, episode.title.orEmpty(), false, episode.viewCountText, episode.startedAt?.let(DateParser::parse),
                    episode.program?.title, episode.channel?.name, episode.getPlayerInfoImage(),
                )
            )
            playerInfo.visibility = View.VISIBLE
            // Only a signed-in user has favourites to look up.
            if (channelArchiveViewModel.featureFlags.isLoggedIn()) {
                episode.episodeId?.let(channelArchiveViewModel::getIsFavoriteStatus)
            }
        }
        // The float player keeps this page for another archive programme (as the float live pages follow their media): card and mark follow it.
        viewLifecycleOwner.lifecycleScope.launch {
            floatPlayerViewModel.uiStateFlow.collect { state ->
                val media = state.currentFloatMedia as? PlayerMedia.ArchiveMedia ?: return@collect
                if (media.episodeId == viewModel.episodeDetailState.value.episodeId) return@collect
                viewModel.episodeDetailState.update { it.copy(episodeId = media.episodeId) }
                viewModel.pageState.update { page -> page.copy(episodes = EpisodeLookup.setPlaying(page.episodes.indexOfFirst { it.episodeId == media.episodeId }, page.episodes).toMutableList()) }
                viewModel.getEpisodeDetail(media.episodeId)
                // the new programme is the page's screen, as a new channel is the float live page's (its trackAction)
                trackAction(listOf(media.channelDescriptor, media.episodeId).joinToString(","))
            }
        }
        channelArchiveViewModel.favoriteFlow.asLiveData().observe(viewLifecycleOwner) { state ->
            if (state.isLoading) playerInfo.showFavoriteProgress() else playerInfo.hideFavoriteProgress()
            if (state.isFavorite == true) playerInfo.setFavoriteIconGray() else playerInfo.setFavoriteIconUnselected()
            if (state.showSnack) {
                val title = getString(if (state.isFavorite == true) R.string.product_add_favourite else R.string.product_remove_favourite)
                CustomSnackBar.showSnackBar(SnackBarRequirement(title, getString(R.string.favorite_videos), requireView(), requireContext()), ::openFavoriteVideos)
                // Cleared once shown, so a re-emitted state shows no second snackbar.
                channelArchiveViewModel.favoriteState.update(ResetPusheSnackStateLambda)
            }
            // A failed change tells a signed-in user, once: the state goes back to INITIAL, as the first commit's archive page does.
            if (state.viewStatus == ViewStatus.FAILED) {
                if (channelArchiveViewModel.featureFlags.isLoggedIn()) requireContext().showToast(getString(R.string.product_add_favorite_error))
                channelArchiveViewModel.favoriteState.update { it.copy(viewStatus = ViewStatus.INITIAL) }
            }
        }
    }

    /** Adds the played episode to the favourites, or removes it. */
    fun changeFavorite() {
        viewModel.episodeDetailState.value.episode?.let(channelArchiveViewModel::changeFavorite)
    }

    /** The snackbar's action: the user's favourite videos, over the minimised player. */
    fun openFavoriteVideos() {
        floatPlayerViewModel.onModeChange(FloatPlayerMode.Mini(true))
        requireActivity().findNavController(R.id.fragmentContainer).navigate(R.id.FavoriteVideosFragment)
    }

    /**
     * The card's download (the first commit's compiled click, `g_2` case 3): a guest signs in; a signed-in user's episode
     * with files that is downloadable offers its qualities once the storage permission is granted, else the download error.
     */
    fun downloadClick(episode: Episode?) {
        if (!channelArchiveViewModel.featureFlags.isLoggedIn()) return navigateToLogin()
        if (episode == null || episode.episodeFile.isNullOrEmpty() || episode.downloadable != true) return requireContext().showToast(getString(R.string.error_message_download_failed))
        val requester = PermissionRequester(requireActivity(), PermissionRequester.STORAGE_PERMISSIONS).apply { permissionLauncher = requestPermissionLauncher }
        if (requester.hasPermissions()) NotificationPermissionAction1(this, episode)() else requester.requestPermissions(NotificationPermissionAction2(this, episode), {})
    }

    fun downloadEpisode(episode: Episode) = downloadManager.showDownloadOptions(DownloadEpisode(episode.episodeId, episode.title,
        episode.program?.title ?: episode.programTitle, episode.image, episode.duration, episode.episodeFile))

    fun navigateToLogin() {
        floatPlayerViewModel.onModeChange(FloatPlayerMode.Mini(true))
        LoginBottomSheet().show(parentFragmentManager, "login_bottom_sheet")
    }
}
