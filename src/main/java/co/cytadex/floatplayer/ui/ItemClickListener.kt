package co.cytadex.floatplayer.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.editorial.component.VodEpisode
import net.jalvatec.features.kid.home.KidsHomeListener

/**
 * A list item's click, by kind: 2 is a kids page's paged card, handed to the page with its place
 * in the list.
 */
class ItemClickListener(
    private val listener: Any,
    private val item: Any,
    private val holder: RecyclerView.ViewHolder,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            2 -> (listener as KidsHomeListener).onCategoryClick(item as VodEpisode, holder.bindingAdapterPosition)
        }
    }
}
