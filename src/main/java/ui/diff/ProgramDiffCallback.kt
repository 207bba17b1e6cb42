/*
 * Treats two Program entries as the same item when their contentId matches, and as unchanged only
 * when the whole objects are equal.
 */
package ui.diff

import androidx.recyclerview.widget.DiffUtil
import app.editorial.component.Program

class ProgramDiffCallback: DiffUtil.ItemCallback<Program>() {
    override fun areItemsTheSame(oldItem: Program, newItem: Program): Boolean {
        return oldItem.contentId == newItem.contentId
    }

    override fun areContentsTheSame(oldItem: Program, newItem: Program): Boolean {
        return oldItem == newItem
    }
}
