/*
 * Resolves the channel archive view model through Koin on each call. It uses the view model store
 * of the owner returned by the producer, together with the fragment's default creation extras and
 * Koin scope.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class ChannelArchiveViewModelProvider(
    private val fragment: Fragment,
    private val ownerProducer: () -> ViewModelStoreOwner
) : Lambda<ChannelArchiveViewModel>(0), () -> ChannelArchiveViewModel {
    override fun invoke(): ChannelArchiveViewModel {
        // The owner is produced at call time rather than at construction. The store therefore
        // belongs to whichever owner the producer returns at that moment.
        val owner = ownerProducer()
        val viewModelStore = owner.viewModelStore
        val defaultViewModelCreationExtras =
            fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()

        return resolveViewModel(
            ChannelArchiveViewModel::class, viewModelStore, null,
            defaultViewModelCreationExtras, null, scope, null
        )
    }
}
