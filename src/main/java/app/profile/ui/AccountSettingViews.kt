/*
 * Switches the account-setting logout control between its idle button and a loading indicator,
 * driven by one loading flag from the caller.
 */
package app.profile.ui

import android.widget.Button
import co.cytadex.profile.presentation.fragments.accountsetting.AccountSettingFragment
import ui.extensions.hide
import ui.extensions.makeInvisible
import ui.extensions.show2

/** Swaps the logout button for its loading indicator while logging out. */
fun AccountSettingFragment.setAccountSettingLogoutState(isLoading: Boolean) {
    // Throws if the binding is null, so call only while the fragment's view exists.
    val binding = binding!!
    val progress = binding.accountSettingLogoutLoading
    val button = binding.accountSettingLogout as Button

    if (isLoading) {
        button.makeInvisible()
        progress.show2()
    } else {
        button.show2()
        progress.hide()
    }
}
