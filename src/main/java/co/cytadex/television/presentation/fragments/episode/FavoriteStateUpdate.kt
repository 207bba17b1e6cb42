package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.enum_.ViewStatus
import co.cytadex.television.presentation.fragments.episode.state.ArchivePusheViewState

/**
 * Changes isFavorite and viewStatus only. isLoading and message keep their previous values.
 */
class FavoriteStateUpdate(private val isFavorite: Boolean, private val viewStatus: ViewStatus) : Function1<Any?, Any?> {
    override fun invoke(oldState: Any?): Any? = (oldState as ArchivePusheViewState).copy(
        isFavorite = isFavorite,
        viewStatus = viewStatus
    )
}
