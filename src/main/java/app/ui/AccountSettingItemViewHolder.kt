package app.ui

import accountsetting.AccountSettingItemBinding

import app.recycler.BaseViewHolder

import androidx.compose.foundation.lazy.j_2

import co.cytadex.profile.presentation.fragments.accountsetting.AccountSettingFragment

import listener.AccountSettingListener

import login.UserLoginState

class AccountSettingItemViewHolder(
    val binding: AccountSettingItemBinding,
    listener: AccountSettingFragment,
    val userLoginState: UserLoginState,
    val onItemClickListener: j_2
) : BaseViewHolder(binding.root) {

    val listener: AccountSettingListener = listener

    /**
     * Clears both button listeners. Handlers set before bind are lost.
     */
    override fun bind() {
        binding.ibDelete.setOnClickListener(null)
        binding.ibRetry.setOnClickListener(null)
    }
}
