/*
 * Shows or hides the session screen's list and action loading indicators independently, so both,
 * either or neither may be visible.
 */
package app.profile.ui

import co.cytadex.profile.presentation.fragments.session.SessionFragment
import ui.extensions.hide
import ui.extensions.show2

fun SessionFragment.setSessionLoadingState(isLoading: Boolean, isLoadingWithProgress: Boolean) {
    // Requires a live binding.
    val binding = binding!!
    if (isLoading) {
        binding.sessionListLoading.show2()
    } else {
        binding.sessionListLoading.hide()
    }

    if (isLoadingWithProgress) {
        binding.sessionActionLoading.show2()
    } else {
        binding.sessionActionLoading.hide()
    }
}
