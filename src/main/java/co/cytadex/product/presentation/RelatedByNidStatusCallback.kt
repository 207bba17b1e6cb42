/*
 * Adapts a (message, status) callback into a state change: each call applies a
 * RelatedByNidStatusUpdate to the model's relatedState.
 */
package co.cytadex.product.presentation

import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.product.presentation.ProductViewModel
import state.updateState

internal class RelatedByNidStatusCallback(
    private val model: ProductViewModel,
) : (String, ViewStatus) -> Unit {
    override fun invoke(
        message: String,
        viewStatus: ViewStatus,
    ) {
        model.relatedState.updateState(RelatedByNidStatusUpdate(viewStatus, message))
    }
}
