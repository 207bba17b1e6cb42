/*
 * Callback that handles a vote response. Only when the response is a Resource.Success with a
 * non-null body does it copy that body's total, rate, like and dislike counts, plus its status
 * mapped through toTiyamStatus, into the vote state with the given view status. Any other or null
 * response leaves the state untouched.
 */
package co.cytadex.product.presentation

import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.product.presentation.ProductViewModel
import co.cytadex.networking.response.BaseResponse
import net.jalvatec.data.sharemodel.product.tiyam.response.Tiyam
import resource.Resource
import state.updateState

class DislikeResponseHandler(private val productViewModel: ProductViewModel) :
    (Resource<BaseResponse<Tiyam?>?>?, ViewStatus) -> Unit {
    override fun invoke(
        response: Resource<BaseResponse<Tiyam?>?>?,
        status: ViewStatus
    ) {
        // The safe cast and safe calls give null for a non-Success or null response, null data, or
        // a null body.
        val body = (response as? Resource.Success)?.data?.body
        body?.let {
            val currentStatus = productViewModel.toTiyamStatus(body.status)
            productViewModel.voteState.updateState {
                copy(
                    viewStatus = status,
                    total = body.total,
                    rate = body.rate,
                    status = currentStatus,
                    dislike = body.dislike,
                    like = body.like
                )
            }
        }
    }
}
