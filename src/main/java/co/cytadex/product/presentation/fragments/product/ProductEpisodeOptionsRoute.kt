/*
 * Serves as a one-argument callable bound to a ProductViewModel. It forwards each SerialProduct
 * passed to invoke to showEpisodeOptions on that view model.
 */
package co.cytadex.product.presentation.fragments.product

import com.jalvatec.kmp.product.presentation.ProductViewModel

import kotlin.jvm.internal.FunctionReferenceImpl

import app.movie.model.SerialProduct

internal class ProductEpisodeOptionsRoute(arity: Int, receiver: Any, delegate: Class<*>, name: String, signature: String?, flags: Int) : FunctionReferenceImpl(arity, receiver, delegate, name, signature, flags), Function1<SerialProduct, Any?> {
    override fun invoke(p1: SerialProduct) {
        // Any other receiver type makes the cast throw.
        val vm = this.receiver as ProductViewModel
        vm.showEpisodeOptions(p1)
    }
}
