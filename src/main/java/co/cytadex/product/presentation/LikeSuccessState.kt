/*
 * Reducer that copies a vote view state with the mapped vote status, the rate and the like,
 * dislike and total counts from a Tiyam response, and a new view status.
 */
package co.cytadex.product.presentation

import co.cytadex.base.enum_.ViewStatus
import app.viewstate.VoteViewState
import com.jalvatec.kmp.product.presentation.utils.VoteStatus
import net.jalvatec.data.sharemodel.product.tiyam.response.Tiyam

internal class LikeSuccessState(
    private val tiyam: Tiyam,
    private val viewStatus: ViewStatus,
    private val status: VoteStatus
) : (VoteViewState) -> VoteViewState {

    override fun invoke(s: VoteViewState): VoteViewState {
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
