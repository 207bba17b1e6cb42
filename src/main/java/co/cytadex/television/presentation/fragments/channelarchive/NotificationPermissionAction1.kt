/*
 * Defers downloading the captured episode through the float archive fragment until this action is
 * invoked.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import kotlin.jvm.internal.Lambda
import com.jalvatec.kmp.channel.episode.domian.model.Episode

class NotificationPermissionAction1(
    private val fragment: FloatChannelArchiveFragment,
    private val episode: Episode
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        fragment.downloadEpisode(episode)
    }
}
