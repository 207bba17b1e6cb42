/*
 * Profile button row whose adapter position picks a profile page; bind clears its click handler.
 */
package app.ui

import android.widget.Button

import app.recycler.BaseViewHolder

import button.ButtonItemBinding

import co.cytadex.profile.presentation.ProfileFragment

import profile.listener.ProfileTypeListener

class ProfileButtonViewHolder(
    val binding: ButtonItemBinding,
    listener: ProfileFragment
) : BaseViewHolder(binding.root as Button) {

    /** The row's place in the list: 1 feedback, 2 about us, 3 terms. */
    fun currentPosition(): Int = bindingAdapterPosition


    /**
     * Action 0 of FragmentClickListener calls onProfileTypeClick here and sends any position other
     * than 1 or 2 to TERMS.
     */
    val listener: ProfileTypeListener = listener

    override fun bind() {
        (binding.root as Button).setOnClickListener(null)
    }
}
