/*
 * Overwrites like, dislike, status, total and rate in a TiyamViewState with the constructor values
 * and keeps the other fields. The constructor takes dislike before like, so callers using
 * positional arguments can swap the counts.
 */
package co.cytadex.product.presentation

import co.cytadex.product.presentation.state.TiyamViewState
import co.cytadex.product.utils.enums.TiyamStatus

internal class CalculateTiyamByStatusFirstUpdate(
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
