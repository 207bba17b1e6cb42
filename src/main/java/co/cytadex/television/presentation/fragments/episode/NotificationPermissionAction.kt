/*
 * Downloads the episode captured at construction through the fragment whenever it is invoked.
 */
package co.cytadex.television.presentation.fragments.episode

import net.jalvatec.data.sharemodel.Episode

internal class NotificationPermissionAction(
    private val fragment: EpisodeFragment,
    private val episode: Episode,
) : () -> Unit {
    override fun invoke() {
        fragment.downloadEpisode(episode)
    }
}
