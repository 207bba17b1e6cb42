package unnamed

import androidx.recyclerview.widget.m_2
import app.movie.model.SerialProduct

class NavItemDiffCallback: m_2.e_2<SerialProduct>() {
    /**
     * Full equality, so any changed field makes this false.
     */
    override fun a(oldItem: SerialProduct, newItem: SerialProduct): Boolean {
        return oldItem == newItem
    }

    /**
     * Matches on contentId alone, ignoring all other fields.
     */
    override fun b(oldItem: SerialProduct, newItem: SerialProduct): Boolean {
        return oldItem.contentId == newItem.contentId
    }
}
