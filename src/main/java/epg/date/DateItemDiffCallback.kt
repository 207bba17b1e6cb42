package epg.date

import androidx.recyclerview.widget.DiffUtil
import archive.selection.ArchiveDate

class DateItemDiffCallback : DiffUtil.ItemCallback<ArchiveDate>() {
    override fun areContentsTheSame(oldItem: ArchiveDate, newItem: ArchiveDate): Boolean =
        oldItem == newItem

    /**
     * Only the selection and the date's instant are compared. A change in isEnabled alone still
     * yields true.
     */
    override fun areItemsTheSame(oldItem: ArchiveDate, newItem: ArchiveDate): Boolean =
        oldItem.isSelected == newItem.isSelected && oldItem.date.time == newItem.date.time
}
