/*
 * Holds one immutable snapshot of a favorites list: status, loading flag, items, an item count and
 * an optional message.
 */
package co.cytadex.library.presentation.state

import androidx.annotation.Keep
import net.jalvatec.data.sharemodel.library.favorite.Favorite
import co.cytadex.base.enum_.ViewStatus

/**
 * listSize is stored apart from list, so nothing in this class keeps it equal to list.size.
 */
@Keep
data class FavoriteListViewState(
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val isLoading: Boolean = false,
    val list: List<Favorite> = listOf(),
    val listSize: Int = 0,
    val message: String? = null,
)
