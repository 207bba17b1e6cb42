/*
 * Immutable state for a tabbed episode screen; every field is a val, so updates come from copy().
 */
package app.tabs2

import app.epg.EpisodeTabData
import app.epg.IndexedItem
import co.cytadex.base.enum_.ViewStatus

data class TabsViewState(
    val isLoading: Boolean = false,
    val episodes: List<IndexedItem> = ArrayList(),
    val tabs: List<EpisodeTabData> = ArrayList(),
    val currentIndexOfTab: Int = 0,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val message: String? = null
)
