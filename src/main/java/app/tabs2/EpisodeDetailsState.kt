package app.tabs2

import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.channel.episode.domian.model.Episode

/**
 * The episode page's details: the id asked for and, once loaded, its episode (no file held it;
 * written from FloatEpisodeViewModel and the page's retry, which read these fields).
 */
data class EpisodeDetailsState(
    val isLoading: Boolean = false,
    val episodeId: String? = null,
    val episode: Episode? = null,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val message: String? = null,
)
