package program.list

import androidx.recyclerview.widget.DiffUtil
import search2.SearchEvent

class ProgramDiffCallback : DiffUtil.ItemCallback<SearchEvent.SearchProgram>() {

    /**
     * Rows count as the same item when their contentID matches, even if other fields changed.
     */
    override fun areItemsTheSame(oldItem: SearchEvent.SearchProgram, newItem: SearchEvent.SearchProgram): Boolean {
        return oldItem.contentID == newItem.contentID
    }

    /**
     * Any field difference rebinds the row.
     */
    override fun areContentsTheSame(oldItem: SearchEvent.SearchProgram, newItem: SearchEvent.SearchProgram): Boolean {
        return oldItem == newItem
    }
}
