/*
 * Immutable screen state for episodes listed under one tag id. Every field has a default, so the
 * no-argument constructor gives an empty list, loading paging and INITIAL status.
 */
package episode.tag

import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import com.jalvatec.kmp.ui.state.PagingState

data class EpisodesByTagIdViewState(
    val tagId: String? = null,
    val title: String? = null,
    val episodes: List<Episode> = emptyList(),
    val pagingState : PagingState = PagingState.EmptyAndLoading,
    val isLoading: Boolean = false,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val message: String? = null
)
