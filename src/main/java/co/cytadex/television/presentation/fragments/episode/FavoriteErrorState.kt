/*
 * Reducer for the favorite view state that records a failure status and message. It keeps
 * isFavorite and isLoading as they were, since callers clear loading beforehand through
 * FavoriteLoadingState.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.enum_.ViewStatus
import co.cytadex.television.presentation.fragments.episode.state.FavoriteViewState as ArchivePusheViewState

class FavoriteErrorState(private val viewStatus: ViewStatus, private val message: String) : (ArchivePusheViewState) -> ArchivePusheViewState {
    override fun invoke(oldState: ArchivePusheViewState): ArchivePusheViewState = oldState.copy(
        viewStatus = viewStatus,
        message = message
    )
}
