package co.cytadex.floatplayer.ui

import android.view.View
import app.recycler.BaseViewHolder
import app.viewholder.LinearViewHolder

/**
 * Click on a list header of the live page; [kind] 7 is the header of the channel's tag episodes,
 * which goes back to the full list of that tag.
 */
class FragmentClickListener(
    private val holder: BaseViewHolder,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        (holder as LinearViewHolder).listener?.onBack()
    }
}
