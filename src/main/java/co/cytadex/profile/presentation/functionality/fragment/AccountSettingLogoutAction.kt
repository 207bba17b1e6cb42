/*
 * Logout confirmation action: records "logout_complete" first, then starts logout through the
 * fragment's logout view model.
 */
package co.cytadex.profile.presentation.functionality.fragment

import co.cytadex.profile.presentation.fragments.accountsetting.AccountSettingFragment

internal class AccountSettingLogoutAction(
    private val fragment: AccountSettingFragment
) : () -> Unit {
    override fun invoke() {
        fragment.analytics.trackEvent("logout_complete")
        fragment.logoutViewModel.logout()
    }
}
