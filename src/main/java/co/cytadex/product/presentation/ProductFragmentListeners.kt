/*
 * Three suspend extensions each collect one view model flow with its matching collector while the
 * fragment's view lifecycle is at least STARTED. Each call suspends until that lifecycle is
 * destroyed.
 */
package co.cytadex.product.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun ProductFragment.listenEpisodeMoreState() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // A new collector wrapping this fragment is created each time collection restarts.
        viewModel().episodeMoreState.collect(EpisodeMoreStateCollector(this@listenEpisodeMoreState))
    }
}

suspend fun ProductFragment.listenEpisodeState() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel().episodeState.collect(EpisodeStateCollector(this@listenEpisodeState))
    }
}

suspend fun ProductFragment.listenFavoriteState() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel().favoriteState.collect(FavoriteStateCollector(this@listenFavoriteState))
    }
}
