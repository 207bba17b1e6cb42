package co.cytadex.television.presentation.fragments.channelarchive

import co.cytadex.base.enum_.ViewStatus
import co.cytadex.television.presentation.fragments.episode.state.FavoriteViewState as ArchivePusheViewState

/**
 * Reducer for loading changes. It sets isLoading and viewStatus, always clears fetched, and
 * keeps every other field.
 */
class ArchivePusheStateUpdate(
    private val isLoading: Boolean,
    private val viewStatus: ViewStatus,
) : (ArchivePusheViewState) -> ArchivePusheViewState {
    override fun invoke(state: ArchivePusheViewState): ArchivePusheViewState {
        return state.copy(
            isLoading = isLoading,
            viewStatus = viewStatus,
            fetched = false
        )
    }
}
