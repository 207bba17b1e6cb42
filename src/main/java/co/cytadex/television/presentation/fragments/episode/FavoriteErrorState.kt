package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.enum_.ViewStatus
import co.cytadex.television.presentation.fragments.episode.state.ArchivePusheViewState

/**
 * Takes status first, then message, which is the reverse of the callback's argument order.
 */
class FavoriteErrorState(private val viewStatus: ViewStatus, private val message: String) : Function1<Any?, Any?> {
    override fun invoke(oldState: Any?): Any? = (oldState as ArchivePusheViewState).copy(
        viewStatus = viewStatus,
        message = message
    )
}
