/*
 * Receives a typed username for the account settings list, logs a save or an edit attempt
 * according to the current edit mode, stores the name, then may flip edit mode.
 */
package co.cytadex.profile.presentation.adapter

import app.profile.adapters.AccountSettingAdapter as AccountSettingRecyclerView

class AccountSettingRecyclerViewUsernameListener(
    private val accountSettingRecyclerView: AccountSettingRecyclerView
) : (String) -> Unit {
    override fun invoke(username: String) {
        if (accountSettingRecyclerView.editMode) {
            accountSettingRecyclerView.analytics.trackEvent("save_profile_edit")
        } else {
            accountSettingRecyclerView.analytics.trackEvent("profile_edit_attempt")
        }

        // The name is stored even when too short, so a rejected name like "ab" (trimmed length 2)
        // still replaces the old one while edit mode stays unchanged.
        accountSettingRecyclerView.username = username
        // Edit mode only toggles once the name has at least three non-blank-edged characters
        if (username.trim().length >= 3) {
            accountSettingRecyclerView.editMode = !accountSettingRecyclerView.editMode
            accountSettingRecyclerView.notifyItemChanged(0)
        }
    }
}
