/*
 * Reducer that sets the loading flag and status on the favorite view state. For example, callers
 * pass (true, LOADING) before the request and (false, LOADING) once a result arrives.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.enum_.ViewStatus
import co.cytadex.television.presentation.fragments.episode.state.FavoriteViewState as ArchivePusheViewState

class FavoriteLoadingState(private val isLoading: Boolean, private val viewStatus: ViewStatus) : (ArchivePusheViewState) -> ArchivePusheViewState {
    override fun invoke(oldState: ArchivePusheViewState): ArchivePusheViewState = oldState.copy(
        isLoading = isLoading,
        viewStatus = viewStatus
    )
}
