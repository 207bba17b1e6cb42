/*
 * Builds the episode screen's view model on demand through Koin. Each call first takes the
 * ViewModelStore from the owner producer, then the fragment's default creation extras and Koin
 * scope. It then resolves EpisodeViewModel in that store, passing the optional parameters lambda
 * through unchanged.
 */
package co.cytadex.television.presentation.fragments.episode

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.viewmodel.resolveViewModel

@OptIn(KoinInternalApi::class)
class EpisodeViewModelProvider(
    private val fragment: Fragment,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> EpisodeViewModel {
    // Uses the owner's store and the fragment's default creation extras; no key or qualifier
    override fun invoke(): EpisodeViewModel {
        // The owner is produced when the view model is requested, not when this provider is
        // created.
        val viewModelStore = ownerProducer().viewModelStore
        val extras = fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        // Because resolution goes through the ViewModelStore, the instance lives as long as that
        // owner's store.
        return resolveViewModel(
            EpisodeViewModel::class,
            viewModelStore,
            null,
            extras,
            null,
            scope,
            parameters
        )
    }
}
