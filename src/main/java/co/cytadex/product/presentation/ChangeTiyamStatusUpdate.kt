/*
 * Sets only the status of a TiyamViewState to TiyamStatus.CANCEL. The value is fixed in a private
 * field, so every instance does the same.
 */
package co.cytadex.product.presentation

import co.cytadex.product.presentation.state.TiyamViewState
import co.cytadex.product.utils.enums.TiyamStatus

internal class ChangeTiyamStatusUpdate : (TiyamViewState) -> TiyamViewState {
    private val tiyamStatus = TiyamStatus.CANCEL
    override fun invoke(state: TiyamViewState): TiyamViewState =
        state.copy(
            status = tiyamStatus
        )
}
