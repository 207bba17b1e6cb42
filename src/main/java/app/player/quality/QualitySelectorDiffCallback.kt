/*
 * Compares selector entries for DiffUtil: two count as the same item only when fully equal, and
 * their contents match when both selectors share an id.
 */
package app.player.quality

import androidx.recyclerview.widget.DiffUtil
import net.jalvatec.newplayer.qualityBottomSheet.model.UiSelector

class QualitySelectorDiffCallback<T> : DiffUtil.ItemCallback<UiSelector<T>>() {
    override fun areItemsTheSame(
        oldItem: UiSelector<T>,
        newItem: UiSelector<T>,
    ) = oldItem == newItem

    override fun areContentsTheSame(
        oldItem: UiSelector<T>,
        newItem: UiSelector<T>,
    ) = oldItem.selector.id == newItem.selector.id
}
