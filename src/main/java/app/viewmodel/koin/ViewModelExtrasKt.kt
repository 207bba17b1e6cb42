package app.viewmodel.koin

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Returns the owner's default creation extras, or empty extras when the owner has none.
 */
fun ViewModelStoreOwner.toCreationExtras(): CreationExtras =
    when (this) {
        is HasDefaultViewModelProviderFactory -> defaultViewModelCreationExtras
        else -> CreationExtras.Empty
    }
