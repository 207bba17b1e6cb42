package app.viewstate

/**
 * Paging state for loading more: a busy flag, canLoadMore starting true, and optional error text.
 */
data class EpisodeMoreViewState(
    val isLoading: Boolean = false,
    val canLoadMore: Boolean = true,
    val errorMessage: String? = null
)
