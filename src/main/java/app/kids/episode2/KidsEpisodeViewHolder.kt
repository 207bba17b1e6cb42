/*
 * Kids' episode row holder whose bind drops the row's click listener and image, so the old
 * episode's tap and picture do not linger.
 */
package app.kids.episode2

import app.kids.binding.AvatarChildRowBinding
import app.recycler.BaseViewHolder

class KidsEpisodeViewHolder(val binding: AvatarChildRowBinding) : BaseViewHolder(binding.root) {
    override fun bind() {
        binding.root.setOnClickListener(null)
        binding.image.setImageDrawable(null)
    }
}
