package co.cytadex.product.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.jalvatec.kmp.product.presentation.ProductViewModel
import koinsupport.koinScope
import viewmodelresolution.KoinViewModelResolver

/**
 * ProductViewModelProducer
 *
 * The invoke() method resolves the `ProductViewModel` instance using Koin's ViewModel resolver.
 */
class ProductViewModelProducer(
    private val fragment: Fragment,
    private val ownerProducer: () -> Any
) : () -> Any {

    override fun invoke(): Any {
        // The owner must implement ViewModelStoreOwner, otherwise this cast throws.
        val viewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
        // Extras and the Koin scope always come from this fragment, even when the owner differs.
        val extras = fragment.defaultViewModelCreationExtras
        val scope = fragment.koinScope()

        return KoinViewModelResolver.resolveViewModel(
            ProductViewModel::class,
            viewModelStore,
            null,
            extras,
            null,
            scope,
            null
        )
    }
}
