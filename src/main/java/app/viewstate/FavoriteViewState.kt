package app.viewstate

import co.cytadex.base.enum_.ViewStatus

/**
 * Favorite toggle state; isFavorite stays null until known, and showSnack asks for a snackbar.
 */
data class FavoriteViewState(
    val isLoading: Boolean = false,
    val isFavorite: Boolean? = null,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val message: String? = null,
    val showSnack: Boolean = false
)
