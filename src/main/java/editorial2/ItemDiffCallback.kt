package editorial2

import androidx.recyclerview.widget.m_2
import app.editorial.component.Banner2

/**
 * Items are the same when bannerId matches; content is the same on full equality.
 */
class ItemDiffCallback : m_2.e_2<Banner2>() {
    override fun a(old: Banner2, new: Banner2): Boolean {
        return old.equals(new)
    }

    override fun b(old: Banner2, new: Banner2): Boolean {
        return old.bannerId == new.bannerId
    }
}
