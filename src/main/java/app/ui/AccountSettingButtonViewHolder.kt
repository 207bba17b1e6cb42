/*
 * Holds one account-setting button row, typed as the fragment's listener interface; bind clears
 * the button's click handler rather than attaching one.
 */
package app.ui

import android.widget.Button

import app.recycler.BaseViewHolder

import button.ButtonItemBinding

import co.cytadex.profile.presentation.fragments.accountsetting.AccountSettingFragment

import profile.listener.ProfileActionListener as AccountSettingListener

class AccountSettingButtonViewHolder(
    val binding: ButtonItemBinding,
    listener: AccountSettingFragment
) : BaseViewHolder(binding.root as Button) {

    /**
     * The fragment is stored under its listener type.
     */
    val listener: AccountSettingListener = listener

    override fun bind() {
        (binding.root as Button).setOnClickListener(null)
    }
}
