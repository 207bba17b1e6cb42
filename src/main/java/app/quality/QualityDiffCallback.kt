/*
 * Lets DiffUtil match quality selectors by their selector id and treat a row as unchanged only
 * when the whole UiSelector is equal, so a changed field under the same id causes a rebind.
 */
package app.quality

import androidx.recyclerview.widget.DiffUtil
import net.jalvatec.newplayer.qualityBottomSheet.model.UiSelector

class QualityDiffCallback : DiffUtil.ItemCallback<UiSelector<*>>() {
    override fun areItemsTheSame(
        oldItem: UiSelector<*>,
        newItem: UiSelector<*>,
    ): Boolean = oldItem.selector.id == newItem.selector.id

    override fun areContentsTheSame(
        oldItem: UiSelector<*>,
        newItem: UiSelector<*>,
    ): Boolean = oldItem == newItem
}
