/*
 * Renders the session screen from the view model: one observer switches on each state's status to
 * drive loading indicators, error toasts, the close-all confirmation or the session list. A
 * success state always ends by clearing both loading flags.
 */
package co.cytadex.profile.presentation.fragments.session

import app.profile.adapters.SessionAdapter
import com.jalvatec.kmp.session.data.model.list.Session
import databinding.FragmentSessionBinding
import ui.extensions.hide
import ui.extensions.show2 as show
import ui.extensions.showSuccessToast
import ui.extensions.showToastThen
import loading.setSessionLoadingState
import net.jalvatec.R

fun SessionFragment.setupViewModelObservers() {
    // Observing with viewLifecycleOwner stops delivery once the fragment's view is destroyed.
    vm.viewState.observe(viewLifecycleOwner) { viewState ->
        when (viewState.viewStatus) {
            SessionViewStatus.INIT -> {}
            SessionViewStatus.IN_PROGRESS -> setSessionLoadingState(
                isLoadingSkeleton = viewState.isLoading,
                isLoadingFade = viewState.isLoadingClose,
            )

            SessionViewStatus.ERROR_RECEIVED -> {
                // resetBackPressState is passed as the trailing callback to showToastThen.
                showToastThen(
                    requireContext(),
                    viewState.message
                ) { resetBackPressState() }
            }

            SessionViewStatus.SUCCESS -> {
                // A closed state shows the confirmation and leaves the list untouched.
                if (viewState.isClosed) {
                    showSuccessToast(requireContext(), getString(R.string.allYourActiveDevicesHaveBeenRemoved))
                    resetBackPressState()
                } else {
                    binding.setSessionListData(viewState.sessionList)
                }
                setSessionLoadingState(
                    isLoadingSkeleton = false,
                    isLoadingFade = false,
                )
            }
        }
    }
}

private fun FragmentSessionBinding.setSessionListData(list: List<Session>) {
    // An empty list only reveals the no-session text, and the adapter keeps its old items.
    if (list.isEmpty()) {
        txtViewNoSession.show()
    } else {
        imgViewLoading.hide()

        val sessionAdapter = recyclerSession.adapter
        // A null or different adapter type is skipped, and nothing is submitted.
        if (sessionAdapter is SessionAdapter) {
            sessionAdapter.submitList(list)
        }
    }
}
