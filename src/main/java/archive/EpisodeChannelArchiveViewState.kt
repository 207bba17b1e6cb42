/*
 * Immutable state for the archive episode list: loading flags, date range, channel details and
 * status. The code field defaults to -1.
 */
package archive

import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.channel.episode.domian.model.Episode

data class EpisodeChannelArchiveViewState(
    val isLoading: Boolean = false,
    val isLasted: Boolean = false,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val fromDate: String? = null,
    val toDate: String? = null,
    val episodes: MutableList<Episode> = arrayListOf(),
    val channelDescriptor: String? = null,
    val channelName: String? = null,
    val code: Int = -1,
    val message: String? = null,
)
