package co.cytadex.television.presentation.fragments.channelarchive

import kotlin.jvm.internal.Lambda
import net.jalvatec.data.sharemodel.Episode

/**
 * Same effect as NotificationPermissionAction1: downloads the captured episode.
 */
class NotificationPermissionAction2(
    private val fragment: ChannelArchiveFragment,
    private val episode: Episode
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        fragment.downloadEpisode(episode)
    }
}
