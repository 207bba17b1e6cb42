/*
 * Wires the player info panel's program, download, share and favorite callbacks to the channel
 * archive fragment, closing over the episode given at construction. Each handler runs inside the
 * fragment's scope and uses its view model, binding, analytics and navigation helpers. Download
 * and favorite both need a logged-in user and otherwise show the login dialog. Download also
 * checks the episode's file, its downloadable flag and notification permission before it starts.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import androidx.compose.ui.graphics.g1_2
import co.cytadex.base.DeepLinkBuilder
import co.cytadex.base.ROUTE
import co.cytadex.general.utils.PermissionHelper
import co.cytadex.television.presentation.customview.PlayerInfoCallbacks
import com.google.android.gms.internal.measurement.f1_2
import kotlinx.coroutines.launch
import net.jalvatec.R
import net.jalvatec.data.sharemodel.Episode
import toast.Toasts

internal class PlayerInfoCallbackInitializer(
    private val owner: ChannelArchiveFragment,
    private val episode: Episode?
) : (PlayerInfoCallbacks) -> Unit {
    override fun invoke(callbacks: PlayerInfoCallbacks) {
        with(owner) {
            // Does nothing when the clicked program has no id; otherwise it opens the UGC program
            // deep link and logs the event.
            callbacks.onProgramClick = {
                it.programId?.let { id ->
                    navigateToDeepLink(
                        DeepLinkBuilder.build(
                            ROUTE.ROUTE_UGC.value,
                            "/program/$id",
                            false
                        ).toString()
                    )
                    analytics.logEvent("go_to_program")
                }
            }
            callbacks.onDownloadClick = {
                if (viewModel.isLoggedIn()) {
                    with(episode) {
                        if (this == null) showDownloadError()
                        else {
                            if (!episodeFile.isNullOrEmpty()) {
                                // A null downloadable flag counts as not downloadable, so only an
                                // explicit true passes.
                                if (downloadable != null && downloadable != false) {
                                    val activity = requireActivity()
                                    val permissions = PermissionHelper.notificationPermissions
                                    val launcher = requestPermissionLauncher
                                    val permissionHelper = PermissionHelper(
                                        activity,
                                        permissions
                                    )
                                    permissionHelper.launcher = launcher
                                    // The download starts at once when notification permission is
                                    // already held; otherwise permission is requested, and both
                                    // outcome callbacks receive this same episode.
                                    if (permissionHelper.hasPermissions()) downloadEpisode(this)
                                    else permissionHelper.requestPermissions(
                                        ShowingNotificationPermission1(owner, this),
                                        ShowingNotificationPermission2(owner, this)
                                    )
                                } else showDownloadError()
                            } else showDownloadError()
                        }
                    }
                    f1_2.b()
                } else showLoginDialog(this)
                analytics.logEvent("content_download_attempt")
            }
            callbacks.onShareClick = share@{
                // A null episode ends the handler before anything is shared or logged; the message
                // is the title, a line break and a link built from the episode id.
                val title = (episode ?: return@share).title
                val path = "episode/" + episode.episodeId
                shareMessage(
                    title + " \n " + "https://tv-archive.example/" + path
                )
                analytics.logEvent("content_share")
            }
            callbacks.onFavoriteClick = {
                if (viewModel.isLoggedIn()) {
                    g1_2.j(owner).launch {
                        // The favorite state is read before the optimistic toggle, so it decides
                        // whether to delete or add; any exception reverts the toggle and shows an
                        // error toast.
                        val isFav = viewModel.isFavorite()
                        with(binding) {
                            playerInfoContainer.showFavoriteLoading()
                            playerInfoContainer.toggleFavoriteState()
                        }
                        try {
                            if (isFav) viewModel.deletePushe(viewModel.getDetailSummary())
                            else viewModel.addPushe(viewModel.getDetailSummary())
                        } catch (e: Exception) {
                            Toasts.showToast(requireContext(), getString(R.string.product_add_favorite_error))
                            binding.playerInfoContainer.revertFavoriteState()
                        }
                    }
                    // This is logged as soon as the coroutine is launched, before the add or
                    // delete finishes.
                    analytics.logEvent("add_to_watch_list")
                } else showLoginDialog(this)
            }
        }
    }
}
