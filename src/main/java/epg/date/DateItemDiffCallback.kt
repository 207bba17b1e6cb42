package epg.date

import androidx.recyclerview.widget.DiffUtil
import archive.selection.ArchiveDate

class DateItemDiffCallback : DiffUtil.ItemCallback<ArchiveDate>() {
    override fun areContentsTheSame(oldItem: ArchiveDate, newItem: ArchiveDate): Boolean =
        oldItem == newItem

    /**
     * Only the date's instant is compared. A change in isSelected or isEnabled alone still
     * yields true.
     */
    override fun areItemsTheSame(oldItem: ArchiveDate, newItem: ArchiveDate): Boolean =
        oldItem.date.time == newItem.date.time
}
