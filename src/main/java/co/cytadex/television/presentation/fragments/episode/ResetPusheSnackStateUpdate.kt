/*
 * Reducer that returns a copy of the favorite view state with showSnack cleared, keeping every
 * other field unchanged.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.television.presentation.fragments.episode.state.FavoriteViewState as ArchivePusheViewState

object ResetPusheSnackStateUpdate : (ArchivePusheViewState) -> ArchivePusheViewState {
    override fun invoke(it: ArchivePusheViewState): ArchivePusheViewState {
        return it.copy(
            showSnack = false,
        )
    }
}
