/*
 * Compares Avatar items for DiffUtil; both checks return false, so each list update removes and
 * reinserts every row.
 */
package avatar

import androidx.recyclerview.widget.DiffUtil
import com.jalvatec.kmp.profile.data.model.Avatar

class AvatarDiffCallback : DiffUtil.ItemCallback<Avatar>() {
    override fun areItemsTheSame(oldItem: Avatar, newItem: Avatar): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Avatar, newItem: Avatar): Boolean {
        return false
    }
}
