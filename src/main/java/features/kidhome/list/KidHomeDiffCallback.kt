/*
 * Tells the paging diff that two episodes are the same item when their contentId matches, and
 * unchanged only when they are fully equal.
 */
package features.kidhome.list

import androidx.recyclerview.widget.DiffUtil
import app.editorial.component.VodEpisode

internal class KidHomeDiffCallback : DiffUtil.ItemCallback<VodEpisode>() {

    override fun areContentsTheSame(oldItem: VodEpisode, newItem: VodEpisode): Boolean =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: VodEpisode, newItem: VodEpisode): Boolean =
        oldItem.contentId == newItem.contentId
}
