/*
 * Behaves the same as NotificationPermissionAction: it downloads the captured episode through the
 * fragment when invoked.
 */
package co.cytadex.television.presentation.fragments.episode

import net.jalvatec.data.sharemodel.Episode

internal class NotificationPermissionRetryAction(
    private val fragment: EpisodeFragment,
    private val episode: Episode,
) : () -> Unit {
    override fun invoke() {
        fragment.downloadEpisode(episode)
    }
}
