package menu2

import androidx.recyclerview.widget.DiffUtil
import app.spacemenu.SpaceMenuUi

class MenuDiffCallback : DiffUtil.ItemCallback<SpaceMenuUi>() {
    /**
     * Rows are matched by spaceID alone; any other field change is caught by the equality check
     * and rebinds the row.
     */
    override fun areItemsTheSame(old: SpaceMenuUi, new: SpaceMenuUi): Boolean {
        return old.spaceID == new.spaceID
    }

    override fun areContentsTheSame(
        oldItem: SpaceMenuUi,
        newItem: SpaceMenuUi
    ): Boolean {
        return oldItem == newItem
    }
}
