package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.enum_.ViewStatus
import co.cytadex.networking.response.TwResponse
import state.updateState

/**
 * Success callback used to update archive push button state.
 *
 * @property viewModel Current [EpisodeViewModel] instance to update state.
 */
class AddPusheStatusUpdate(
    private val viewModel: EpisodeViewModel,
) : (TwResponse<Any>?, ViewStatus) -> Unit {
    /**
     * Updates archive push visual state based on operation [status].
     *
     * @param result Callback result response (unused).
     * @param status New view status.
     */
    override fun invoke(
        result: TwResponse<Any>?,
        status: ViewStatus,
    ) {
        // Read the current archive favorite state before updating, so a successful push flips it.
        val isFavorite = !viewModel.isArchiveFavorite()
        viewModel.archivePusheState.updateState {
            // isPushed true marks the operation as succeeded; the result body is not read.
            copy(viewStatus = status, isPushed = true, isFavorite = isFavorite)
        }
    }
}
