package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.enum_.ViewStatus
import state.updateState

/**
 * Failure message callback used to update archive push button state.
 *
 * @property viewModel Current [EpisodeViewModel] instance to update state.
 */
class AddPusheMessageUpdate(
    private val viewModel: EpisodeViewModel,
) : (String, ViewStatus) -> Unit {
    /**
     * Updates archive push visual state based on failure [message] and [status].
     *
     * @param message Failure message.
     * @param status New view status.
     */
    override fun invoke(
        message: String,
        status: ViewStatus,
    ) {
        // A failure leaves isFavorite unchanged, so the button keeps its previous state while the
        // message is shown.
        viewModel.archivePusheState.updateState {
            copy(viewStatus = status, message = message, isPushed = false)
        }
    }
}
