package editorial2

import androidx.recyclerview.widget.DiffUtil
import app.editorial.component.Banner2

/**
 * Items are the same when bannerId matches; content is the same on full equality.
 */
class ItemDiffCallback : DiffUtil.ItemCallback<Banner2>() {
    override fun a(old: Banner2, new: Banner2): Boolean {
        return old.equals(new)
    }

    override fun b(old: Banner2, new: Banner2): Boolean {
        return old.bannerId == new.bannerId
    }
}
