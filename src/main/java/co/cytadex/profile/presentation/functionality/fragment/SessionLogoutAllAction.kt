package co.cytadex.profile.presentation.functionality.fragment

import co.cytadex.profile.presentation.fragments.session.SessionFragment

/**
 * Logs the event, then logs out of all devices.
 */
internal class SessionLogoutAllAction(
    private val fragment: SessionFragment
) : () -> Unit {
    override fun invoke() {
        // Logged first, so the event is sent even if logout() throws.
        fragment.analytics.trackEvent("logout_all_devices")
        fragment.sessionViewModel.closeAllOtherSession()
    }
}
