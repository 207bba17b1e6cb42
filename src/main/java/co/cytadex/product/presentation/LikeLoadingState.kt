package co.cytadex.product.presentation

import co.cytadex.base.enum_.ViewStatus
import co.cytadex.product.presentation.state.TiyamViewState

internal class LikeLoadingState(
    private val isLoading: Boolean,
    private val viewStatus: ViewStatus
) : (TiyamViewState) -> TiyamViewState {

    /**
     * Changes only isLoading and viewStatus; counts, rate and message carry over from the previous
     * state.
     */
    override fun invoke(s: TiyamViewState): TiyamViewState {
        return s.copy(
            isLoading = isLoading,
            viewStatus = viewStatus
        )
    }
}
