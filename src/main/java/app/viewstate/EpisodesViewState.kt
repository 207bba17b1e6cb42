package app.viewstate

import app.movie.model.SerialProduct
import co.cytadex.base.enum_.ViewStatus

/**
 * Immutable state for a paged episode list filtered by season, with loading, status and message
 * fields.
 */
data class EpisodesViewState(
    val isLoading: Boolean = false,
    val isLastPage: Boolean = false,
    val page: Int = 0,
    val currentSeason: Int = 1,
    val seasonExist: List<Int>? = null,
    val episodes: List<SerialProduct>? = null,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val message: String? = null
)
