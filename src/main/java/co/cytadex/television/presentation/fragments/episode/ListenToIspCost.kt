package co.cytadex.television.presentation.fragments.episode

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Observes the Internet Service Provider (ISP) cost text message and updates the custom player view
 * when the message is available.
 */
internal suspend fun EpisodeFragment.listenToIspCost() {
    // CREATED keeps collecting while the fragment is stopped, so the cost text stays current.
    lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
        viewModel.ispCost.collect {
            binding.playerView.setCostText(it)
            binding.playerView.showCostText()
        }
    }
}
