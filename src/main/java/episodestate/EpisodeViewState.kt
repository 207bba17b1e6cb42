package episodestate

import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.channel.episode.domian.model.Episode

/**
 * The older episode page's episode: the nid asked for and, once loaded, its episode (no file held it;
 * written from EpisodeViewModel and the updates it applies).
 */
data class EpisodeViewState(
    val nid: String? = null,
    val episode: Episode? = null,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val message: String? = null,
)
