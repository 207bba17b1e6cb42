/*
 * Success callback that extracts the Tiyam body, converts its status with toTiyamStatus and passes
 * a LikeSuccessState reducer to updateState with voteState.
 */
package co.cytadex.product.presentation

import co.cytadex.base.enum_.ViewStatus
import co.cytadex.networking.response.BaseResponse
import net.jalvatec.data.sharemodel.product.tiyam.response.Tiyam
import resource.Resource
import com.jalvatec.kmp.product.presentation.ProductViewModel
import state.updateState

internal class LikeSuccessUpdate(
    private val viewModel: ProductViewModel
) : (Resource<BaseResponse<Tiyam>>?, ViewStatus) -> Unit {
    override fun invoke(res: Resource<BaseResponse<Tiyam>>?, viewStatus: ViewStatus) {
        // A null or non-Success resource, or a Success whose data or body is null, returns early
        // without calling updateState.
        val tiyam = (res as? Resource.Success)?.data?.body ?: return

        val status = viewModel.toTiyamStatus(tiyam.status)

        updateState(
            viewModel.voteState,
            LikeSuccessState(
                tiyam = tiyam,
                viewStatus = viewStatus,
                status = status
            )
        )
    }
}
