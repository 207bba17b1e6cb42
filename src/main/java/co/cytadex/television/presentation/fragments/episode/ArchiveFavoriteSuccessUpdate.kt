/*
 * Maps the callback's (data, status) pair onto archivePusheState by reading isFavorite from a
 * FavoriteStatus. A null payload is recorded as not favorite (false) rather than skipped.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.enum_.ViewStatus
import model.FavoriteStatus
import state.updateState

class ArchiveFavoriteSuccessUpdate(private val viewModel: EpisodeViewModel) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        viewModel.archivePusheState.updateState(
            FavoriteStateUpdate(
                (p1 as FavoriteStatus?)?.isFavorite ?: false,
                p2 as ViewStatus
            )
        )
    }
}
