/*
 * Serves as a no-argument callable bound to a ProductViewModel. When invoked, it sets the loaded
 * product's play type to ticket and then asks the view model to refresh the play button title.
 */
package co.cytadex.product.presentation.fragments.product

import com.jalvatec.kmp.product.presentation.ProductViewModel
import com.jalvatec.kmp.productcommon.domain.model.ProductContent

import kotlin.jvm.internal.FunctionReferenceImpl

import kotlinx.coroutines.flow.update

internal class ProductCountdownFinishRoute(arity: Int, receiver: Any, delegate: Class<*>, name: String, signature: String?, flags: Int) : FunctionReferenceImpl(arity, receiver, delegate, name, signature, flags), () -> Any? {
    override fun invoke() {
        // The receiver must be a ProductViewModel, otherwise the cast throws ClassCastException.
        val vm = this.receiver as ProductViewModel
        // Once the countdown ends, the product switches to the ticket controller.
        vm.productState.update { state ->
            state.copy(
                product = state.product?.copy(playType = ProductContent.ControllerType.TICKET)
            )
        }
        vm.updatePlayButtonTitle()
    }
}
