package app.ui

import android.widget.Button

import app.recycler.BaseViewHolder

import button.ButtonItemBinding

import co.cytadex.profile.presentation.ProfileFragment

import listener.ProfileListener

class ProfileButtonViewHolder(
    val binding: ButtonItemBinding,
    listener: ProfileFragment
) : BaseViewHolder(binding.root as Button) {

    /**
     * Handlers reach the fragment only through the ProfileListener type.
     */
    val listener: ProfileListener = listener

    /**
     * Removes the root button's click listener. Set handlers after bind.
     */
    override fun bind() {
        (binding.root as Button).setOnClickListener(null)
    }
}
