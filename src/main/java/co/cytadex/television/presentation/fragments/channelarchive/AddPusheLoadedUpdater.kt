/*
 * Marks an add as done by setting the push state's favorite flag to the inverse of the current
 * one, along with the given status and a set pushed flag.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import co.cytadex.base.enum_.ViewStatus
import state.updateState
import resource.Resource

class AddPusheLoadedUpdater(private val viewModel: ChannelArchiveViewModel) : (Resource<*>?, ViewStatus) -> Unit {
    override fun invoke(it: Resource<*>?, it2: ViewStatus) {
        // Adding flips the favorite flag the view model currently holds
        val isFavorite = !viewModel.isFavorite()
        // The resource argument is never read; only the status reaches the state.
        viewModel._pusheStateFlow.updateState {
            copy(
                isFavorite = isFavorite,
                viewStatus = it2,
                isPushed = true
            )
        }
    }
}
