/*
 * Wires the player info callbacks for one episode inside its EpisodeFragment. The class is a
 * function that takes a PlayerInfoCallbacks object and sets four handlers on it. The two action
 * handlers come from helpers on the fragment. The download and watch-list handlers first check
 * login and send guests to the login screen.
 */
package co.cytadex.television.presentation.fragments.episode

import androidx.lifecycle.lifecycleScope
import co.cytadex.general.utils.PermissionHelper
import co.cytadex.television.presentation.customview.PlayerInfoCallbacks
import kotlinx.coroutines.launch
import net.jalvatec.data.sharemodel.Episode

/**
 * Configures callbacks for the custom player UI components,
 * including download actions and add to watch list actions.
 */
internal class PlayerInfoCallbackSetup(
    private val fragment: EpisodeFragment,
    private val episode: Episode
) : Function1<PlayerInfoCallbacks, Unit> {

    override fun invoke(callbacks: PlayerInfoCallbacks) {
        callbacks.onActionClick = fragment.firstPlayerInfoAction()
        callbacks.onEpisodeActionClick = fragment.secondPlayerInfoAction(episode)

        callbacks.onDownloadClick = {
            if (fragment.viewModel.isLoggedIn()) {
                fragment.apply {
                    // Downloads go through the notification permission request first
                    PermissionHelper(requireActivity(), PermissionHelper.NOTIFICATION_PERMISSIONS).apply {
                        // The launcher must be set before isGranted or requestPermission runs, so
                        // that any request goes through the fragment's registered launcher.
                        launcher = requestPermissionLauncher
                        // Both outcomes download the episode, so the permission prompt only asks
                        // and never stops the download.
                        if (isGranted()) downloadEpisode(episode)
                        else requestPermission(
                            onGranted = { downloadEpisode(episode) },
                            onDenied = { downloadEpisode(episode) }
                        )
                    }
                    // This event is logged as soon as the tap is handled, even while a permission
                    // request is still waiting for an answer.
                    analytics().logEvent("content_download_attempt")
                }
            } else {
                fragment.navigateToLogin()
            }
        }

        callbacks.onWatchListClick = {
            if (fragment.viewModel.isLoggedIn()) {
                fragment.apply {
                    // changeFavorite runs in the fragment's lifecycleScope, so it is cancelled if
                    // the fragment is destroyed. The analytics event below is logged without
                    // waiting for it to finish.
                    lifecycleScope.launch { viewModel.changeFavorite() }
                    analytics().logEvent("add_to_watch_list")
                }
            } else {
                fragment.navigateToLogin()
            }
        }
    }
}
