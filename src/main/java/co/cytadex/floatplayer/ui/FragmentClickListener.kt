package co.cytadex.floatplayer.ui

import android.view.View
import net.jalvatec.features.kid.collection.player.ValbeNixPlayer
import app.viewholder.LinearViewHolder

/**
 * Click on a list header of the live page; [kind] 7 is the header of the channel's tag episodes,
 * which goes back to the full list of that tag. [kind] 8 is the kids player's next-episode button.
 */
class FragmentClickListener(
    private val holder: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 8) {
            val player = holder as ValbeNixPlayer
            player.hideNextEpisode()
            player.nextEpisodeListener?.onNextActionEvent?.invoke()
            return
        }
        (holder as LinearViewHolder).listener?.onBack()
    }
}
