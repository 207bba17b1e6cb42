/*
 * Toggles a like: no vote or a dislike becomes a like, while an existing like sends a cancel vote
 * and clears the view model's vote state; a toast confirms each case.
 */
package co.cytadex.product.presentation

import com.jalvatec.kmp.product.presentation.utils.VoteStatus
import utils.ToastHelper

//region like
private fun ProductFragment.like() {
    val productUid = viewModel.productUid()
    when (viewModel.voteStatus()) {
        VoteStatus.NONE -> {
            productUid?.let { viewModel.vote(it, VoteStatus.LIKE) }
            ToastHelper.showToast(requireContext(), getString(R.string.like))
        }

        VoteStatus.LIKE -> {
            // Unlike dislike, which calls removeVote, undoing a like is sent as a CANCEL vote.
            productUid?.let { viewModel.vote(it, VoteStatus.CANCEL) }
            viewModel.clearVoteState()
            ToastHelper.showToast(requireContext(), getString(R.string.remove_like_dislike))
        }

        VoteStatus.DISLIKE -> {
            productUid?.let { viewModel.vote(it, VoteStatus.LIKE) }
            ToastHelper.showToast(requireContext(), getString(R.string.like))
        }
    }
}
//endregion
