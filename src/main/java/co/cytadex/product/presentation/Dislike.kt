/*
 * Toggles a dislike: no vote or a like becomes a dislike, while an existing dislike removes the
 * vote and clears the view model's vote state; a toast confirms each case.
 */
package co.cytadex.product.presentation

import com.jalvatec.kmp.product.presentation.utils.VoteStatus
import utils.ToastHelper

//region dislike
private fun ProductFragment.dislike() {
    val productUid = viewModel.productUid()
    when (viewModel.voteStatus()) {
        VoteStatus.NONE -> {
            // A null product uid sends nothing, but the toast still shows.
            productUid?.let { viewModel.vote(it, VoteStatus.DISLIKE) }
            ToastHelper.showToast(requireContext(), getString(R.string.dislike))
        }

        VoteStatus.LIKE -> {
            productUid?.let { viewModel.vote(it, VoteStatus.DISLIKE) }
            ToastHelper.showToast(requireContext(), getString(R.string.dislike))
        }

        VoteStatus.DISLIKE -> {
            productUid?.let { viewModel.removeVote(it) }
            viewModel.clearVoteState()
            ToastHelper.showToast(requireContext(), getString(R.string.remove_like_dislike))
        }
    }
}
//endregion
