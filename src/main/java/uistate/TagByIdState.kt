package uistate

import co.cytadex.base.enum_.ViewStatus
import tag.FeedItem

/**
 * The tag page: its rows (related tags, programmes, banner, episodes), the tag's name and the
 * failure text.
 */
data class TagByIdState(
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val isLoading: Boolean = false,
    val items: List<FeedItem> = emptyList(),
    val info: String? = null,
    val errorMessage: String? = null,
)
