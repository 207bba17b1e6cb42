/*
 * Resolves the ProductViewModel through Koin. A separately supplied owner provides the ViewModel
 * store, while the fragment provides the creation extras and the Koin scope.
 */
package co.cytadex.product.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.jalvatec.kmp.product.presentation.ProductViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel

/**
 * ProductViewModelProducer
 *
 * The invoke() method resolves the `ProductViewModel` instance using Koin's ViewModel resolver.
 */
@OptIn(KoinInternalApi::class)
class ProductViewModelProducer(
    private val fragment: Fragment,
    private val ownerProducer: () -> Any
) : () -> Any {

    override fun invoke(): Any {
        // The owner must be a ViewModelStoreOwner, or this cast throws a ClassCastException. With
        // FragmentOwnerProducer the owner is the fragment itself.
        val viewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
        val extras = fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()

        return resolveViewModel(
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
