/*
 * Casts the callback's (message, status) pair into a FavoriteErrorState on archivePusheState. A
 * null message fails the non-null String cast.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.enum_.ViewStatus
import state.updateState

class ArchiveFavoriteErrorUpdate(private val viewModel: EpisodeViewModel) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        viewModel.archivePusheState
            .updateState(FavoriteErrorState(p2 as ViewStatus, p1 as String))
    }
}
