package co.cytadex.product.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Extension function for [ProductFragment] that collects vote state updates
 * from the [ProductViewModel].
 *
 * This suspending function starts a lifecycle-aware coroutine that listens
 * to the vote state flow of the ViewModel and passes emitted values to
 * a [VoteStateCollector] for UI updates.
 *
 */
suspend fun ProductFragment.listenVoteState() {
    // Collection pauses whenever the view drops below STARTED and resumes with a fresh collector
    // when it returns.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.voteState.collect(VoteStateCollector(this@listenVoteState))
    }
}
