/*
 * Holds a profile details row whose listener is used by ViewClickDispatcher kind 0 to report the
 * ACCOUNT type. bind clears the image and its click handler so a reused row keeps neither.
 */
package app.ui

import co.cytadex.profile.presentation.ProfileFragment
import auth.AuthSession
import bindings.RowProfileDetailsItemBinding
import profile.listener.ProfileTypeListener
import app.recycler.BaseViewHolder

class ProfileAvatarViewHolder(
    val binding: RowProfileDetailsItemBinding,
    listener: ProfileFragment,
    val userLoginState: AuthSession
) : BaseViewHolder(binding.root) {

    val listener: ProfileTypeListener = listener

    override fun bind() {
        binding.profileDetailsImage.setImageDrawable(null)
        binding.profileDetailsImage.setOnClickListener(null)
    }
}
