/*
 * Holds an immutable favorite status, loading flag, count and optional message, each starting from
 * an initial or empty default.
 */
package co.cytadex.library.presentation.state

import androidx.annotation.Keep
import co.cytadex.base.enum_.ViewStatus

@Keep
data class FavoriteViewState(
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val isLoading: Boolean = false,
    val count: Int = 0,
    val message: String? = null,
)
