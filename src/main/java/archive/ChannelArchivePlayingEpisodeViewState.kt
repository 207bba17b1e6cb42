/*
 * Immutable state for the archive episode being played. The defaults describe an idle, not-loaded
 * screen.
 */
package archive

import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.channel.episode.domian.model.Episode

data class ChannelArchivePlayingEpisodeViewState(
    val isLoading: Boolean = false,
    val episodeId: String? = null,
    val episode: Episode? = null,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val message: String? = null,
)
