/*
 * Immutable live screen state; it starts INITIAL with empty lists.
 */
package tc

import co.cytadex.base.enum_.ViewStatus
import app.epg.EpgListItem

data class LiveViewState(
    private val isLoading: Boolean = false,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val liveContent: List<EpgListItem> = emptyList(),
    val episodeByTag: List<EpgListItem> = emptyList(),
    val message: String? = null,
)
