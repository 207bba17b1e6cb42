/*
 * Ties observation of view model events to the episode fragment's view lifecycle.
 */
package co.cytadex.television.presentation.fragments.episode

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class ListenToViewModelAction(private val fragment: EpisodeFragment) {
    suspend fun listen() {
        // The block restarts each time the view reaches CREATED and is cancelled when it is
        // destroyed. listen suspends until then.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            fragment.viewModel.observeViewModelEvents(fragment)
        }
    }
}
