/*
 * Copies a loading flag and a view status into the view model's push state and leaves every other
 * field unchanged.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import co.cytadex.base.enum_.ViewStatus
import state.updateState

class AddPusheFavoriteUpdater(private val viewModel: ChannelArchiveViewModel) : (Boolean, ViewStatus) -> Unit {
    override fun invoke(p1: Boolean, p2: ViewStatus) {
        viewModel._pusheStateFlow.updateState {
            copy(isLoading = p1, viewStatus = p2)
        }
    }
}
