/*
 * Tells the list diff that two banners are the same item when their bannerId matches, and
 * unchanged when equals holds.
 */
package editorial2

import androidx.recyclerview.widget.DiffUtil
import app.editorial.component.Banner

class ItemDiffCallback : DiffUtil.ItemCallback<Banner>() {
    override fun areContentsTheSame(old: Banner, new: Banner): Boolean {
        return old.equals(new)
    }

    override fun areItemsTheSame(old: Banner, new: Banner): Boolean {
        return old.bannerId == new.bannerId
    }
}
