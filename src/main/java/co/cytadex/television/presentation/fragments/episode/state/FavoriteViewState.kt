/*
 * Immutable favourite state for the episode page; the view model replaces or copies it at each
 * step, and isFavorite stays null until a status is known.
 */
package co.cytadex.television.presentation.fragments.episode.state

import androidx.annotation.Keep
import co.cytadex.base.enum_.ViewStatus

@Keep
data class FavoriteViewState(
    val isLoading: Boolean = false,
    val isFavorite: Boolean? = null,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val message: String? = null,
    val showSnack: Boolean = false,
    val fetched: Boolean = false,
    val isPushed: Boolean = false,
    val canDelete: Boolean = false,
)
