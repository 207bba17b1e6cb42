/*
 * Casts the callback's (isLoading, status) pair into a FavoriteLoadingState on archivePusheState.
 * p1 must be a non-null Boolean, or the cast throws.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.enum_.ViewStatus
import state.updateState

class ArchiveFavoriteLoadingUpdate(private val viewModel: EpisodeViewModel) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        viewModel.archivePusheState
            .updateState(FavoriteLoadingState(p1 as Boolean, p2 as ViewStatus))
    }
}
