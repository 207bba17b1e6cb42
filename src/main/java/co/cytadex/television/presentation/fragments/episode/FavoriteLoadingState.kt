package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.enum_.ViewStatus
import co.cytadex.television.presentation.fragments.episode.state.ArchivePusheViewState

/**
 * Expects an ArchivePusheViewState and throws ClassCastException for any other state. Only
 * isLoading and viewStatus change.
 */
class FavoriteLoadingState(private val isLoading: Boolean, private val viewStatus: ViewStatus) : Function1<Any?, Any?> {
    override fun invoke(oldState: Any?): Any? = (oldState as ArchivePusheViewState).copy(
        isLoading = isLoading,
        viewStatus = viewStatus
    )
}
