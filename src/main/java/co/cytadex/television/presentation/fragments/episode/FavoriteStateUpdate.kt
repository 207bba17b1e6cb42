/*
 * Reducer that writes the favorite flag and status after a successful load. The message is not
 * touched, so text from an earlier failure stays in the state.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.enum_.ViewStatus
import co.cytadex.television.presentation.fragments.episode.state.FavoriteViewState as ArchivePusheViewState

class FavoriteStateUpdate(private val isFavorite: Boolean, private val viewStatus: ViewStatus) : (ArchivePusheViewState) -> ArchivePusheViewState {
    override fun invoke(oldState: ArchivePusheViewState): ArchivePusheViewState = oldState.copy(
        isFavorite = isFavorite,
        viewStatus = viewStatus
    )
}
