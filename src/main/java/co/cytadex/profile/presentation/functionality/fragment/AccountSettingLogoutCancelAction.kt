/*
 * Callback that only records the "logout_cancel" analytics event through the account-setting
 * fragment; it starts no logout.
 */
package co.cytadex.profile.presentation.functionality.fragment

import co.cytadex.profile.presentation.fragments.accountsetting.AccountSettingFragment

internal class AccountSettingLogoutCancelAction(
    private val fragment: AccountSettingFragment
) : () -> Unit {
    override fun invoke() {
        fragment.analytics.trackEvent("logout_cancel")
    }
}
