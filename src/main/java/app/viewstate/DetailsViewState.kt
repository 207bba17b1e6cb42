package app.viewstate

import app.movie.model.Details

/**
 * Wraps a list of Details, empty by default, as immutable view state.
 */
data class DetailsViewState(
    val list: List<Details> = listOf()
)
