/*
 * Records a failed add in the view model's push state by storing the message and status and
 * clearing the pushed flag.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import co.cytadex.base.enum_.ViewStatus
import state.updateState

class AddPusheErrorUpdater(private val viewModel: ChannelArchiveViewModel) : (String, ViewStatus) -> Unit {
    override fun invoke(p1: String, p2: ViewStatus) {
        viewModel._pusheStateFlow.updateState {
            copy(
                viewStatus = p2, message = p1,
                isPushed = false
            )
        }
    }
}
