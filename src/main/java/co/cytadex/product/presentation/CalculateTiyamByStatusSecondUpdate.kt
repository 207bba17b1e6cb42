/*
 * Overwrites like, dislike, status, total and rate in a TiyamViewState and keeps the other fields.
 * Its body matches CalculateTiyamByStatusFirstUpdate, and dislike again comes before like in the
 * constructor.
 */
package co.cytadex.product.presentation

import co.cytadex.product.presentation.state.TiyamViewState
import co.cytadex.product.utils.enums.TiyamStatus

internal class CalculateTiyamByStatusSecondUpdate(
    private val dislike: Int,
    private val like: Int,
    private val newTiyamStatus: TiyamStatus,
    private val total: Int,
    private val rate: Float
) : (TiyamViewState) -> TiyamViewState {
    override fun invoke(state: TiyamViewState): TiyamViewState =
        state.copy(
            like = like,
            dislike = dislike,
            status = newTiyamStatus,
            total = total,
            rate = rate
        )
}
