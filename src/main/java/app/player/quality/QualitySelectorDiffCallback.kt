package app.player.quality

import androidx.recyclerview.widget.DiffUtil
import net.jalvatec.newplayer.qualityBottomSheet.model.UiSelector

class QualitySelectorDiffCallback<T> : DiffUtil.ItemCallback<UiSelector>() {
    /**
     * Items match only on full equality; contents are then compared by selector id alone.
     */
    override fun areItemsTheSame(
        oldItem: UiSelector,
        newItem: UiSelector,
    ) = oldItem == newItem

    override fun areContentsTheSame(
        oldItem: UiSelector,
        newItem: UiSelector,
    ) = oldItem.selector.id == newItem.selector.id
}
