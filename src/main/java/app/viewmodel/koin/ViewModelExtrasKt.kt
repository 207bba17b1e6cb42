package app.viewmodel.koin

import androidx.lifecycle.HasDefaultViewModelProviderFactory as o_2
import androidx.lifecycle.ViewModelStoreOwner as c1_2
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Returns the owner's default creation extras, or empty extras when the owner has none.
 */
fun c1_2.toCreationExtras(): CreationExtras =
    when (this) {
        is o_2 -> defaultViewModelCreationExtras
        else -> CreationExtras.Empty
    }
