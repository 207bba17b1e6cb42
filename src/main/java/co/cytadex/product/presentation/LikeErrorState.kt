package co.cytadex.product.presentation

import co.cytadex.base.enum_.ViewStatus
import co.cytadex.product.presentation.state.TiyamViewState

internal class LikeErrorState(
    private val viewStatus: ViewStatus,
    private val message: String
) : (TiyamViewState) -> TiyamViewState {

    /**
     * isLoading, rate and the like counts are left as they were.
     */
    override fun invoke(s: TiyamViewState): TiyamViewState {
        return s.copy(
            viewStatus = viewStatus,
            message = message
        )
    }
}
