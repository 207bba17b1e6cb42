package co.cytadex.product.presentation

import co.cytadex.base.enum_.ViewStatus
import co.cytadex.product.presentation.state.TiyamViewState
import co.cytadex.product.utils.enums.TiyamStatus
import net.jalvatec.data.sharemodel.product.tiyam.response.Tiyam

internal class LikeSuccessState(
    private val tiyam: Tiyam,
    private val viewStatus: ViewStatus,
    private val status: TiyamStatus
) : (TiyamViewState) -> TiyamViewState {

    /**
     * Rate and counts are replaced from the response, not adjusted locally; isLoading and message
     * keep their previous values.
     */
    override fun invoke(s: TiyamViewState): TiyamViewState {
        return s.copy(
            status = status,
            rate = tiyam.rate,
            like = tiyam.like,
            dislike = tiyam.dislike,
            total = tiyam.total,
            viewStatus = viewStatus
        )
    }
}
