/*
 * Compares AvatarItems entries for DiffUtil; both checks return false, so each list update removes
 * and reinserts every row.
 */
package avatar

import androidx.recyclerview.widget.DiffUtil
import com.jalvatec.kmp.profile.data.model.AvatarItems

class AvatarItemsDiffCallback : DiffUtil.ItemCallback<AvatarItems>() {
    override fun areItemsTheSame(oldItem: AvatarItems, newItem: AvatarItems): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: AvatarItems, newItem: AvatarItems): Boolean {
        return false
    }
}
