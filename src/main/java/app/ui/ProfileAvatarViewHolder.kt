package app.ui

import co.cytadex.profile.presentation.ProfileFragment
import profilebinding.ProfileAvatarItemBinding
import profilelist.ProfileItemListener
import userstate.UserLoginState
import app.recycler.BaseViewHolder

class ProfileAvatarViewHolder(
    val binding: ProfileAvatarItemBinding,
    listener: ProfileFragment,
    val userLoginState: UserLoginState
) : BaseViewHolder(binding.rootLayout) {

    /**
     * The fragment is kept only through its ProfileItemListener interface.
     */
    val listener: ProfileItemListener = listener

    /**
     * Clears the image and click listener so a reused holder keeps nothing from its previous item.
     */
    override fun bind() {
        binding.avatarImage.setImageDrawable(null)
        binding.avatarImage.setOnClickListener(null)
    }
}
