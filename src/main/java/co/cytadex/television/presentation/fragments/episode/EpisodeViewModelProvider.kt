package co.cytadex.television.presentation.fragments.episode

import androidx.compose.material.k0_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import viewmodel.resolveViewModel

class EpisodeViewModelProvider(
    private val fragment: Fragment,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val parameters: (() -> Any?)?
) : () -> EpisodeViewModel {
    // Uses the owner's store and the fragment's default creation extras; no key or qualifier
    override fun invoke(): EpisodeViewModel {
        // ownerProducer runs on every invoke; this class caches nothing.
        val viewModelStore = ownerProducer().viewModelStore
        val extras = fragment.defaultViewModelCreationExtras
        // The scope always comes from fragment, even when ownerProducer returns another owner.
        val scope = k0_2.e(fragment)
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
