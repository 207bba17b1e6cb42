/*
 * Account-setting item row that holds the fragment as its listener, the login session and a string
 * callback; bind detaches the delete and retry click handlers.
 */
package app.ui

import accountsetting.AccountSettingItemBinding

import app.recycler.BaseViewHolder

import co.cytadex.profile.presentation.fragments.accountsetting.AccountSettingFragment

import profile.listener.ProfileActionListener as AccountSettingListener

import auth.AuthSession as UserLoginState

class AccountSettingItemViewHolder(
    val binding: AccountSettingItemBinding,
    listener: AccountSettingFragment,
    val userLoginState: UserLoginState,
    val onItemClickListener: (String) -> Unit
) : BaseViewHolder(binding.root) {

    /**
     * Typed as the listener interface, so only that interface's members can be reached through
     * this field.
     */
    val listener: AccountSettingListener = listener

    override fun bind() {
        binding.ibDelete.setOnClickListener(null)
        binding.ibRetry.setOnClickListener(null)
    }
}
