package archive.selection

import dateutil.DateParser
import java.util.Date

object ArchiveSelector {
    /**
     * Selects a date in the archive and notifies listeners.
     * 
     * @param dateItems List of available dates
     * @param timestamp The timestamp of the date to select
     * @param onDateChanged Callback invoked with updated dates and selected index
     */
    fun selectDate(
        dateItems: List<ArchiveDate>,
        timestamp: Long,
        onDateChanged: (MutableList<ArchiveDate>, Int) -> Unit
    ) {
        // Normalize target date
        val targetDate = DateParser.normalize(Date(timestamp))

        // Find index of target date
        val targetIndex = dateItems.indexOfFirst {
            // Both sides are normalized before comparing; if several items match, the first one
            // wins.
            DateParser.normalize(it.date).time == targetDate.time
        }

        // Find currently selected index
        val currentIndex = dateItems.indexOfFirst { it.isSelected }

        // Only update if selection actually changed
        if (targetIndex >= 0 && currentIndex != targetIndex && dateItems[targetIndex].isEnabled) {
            // The callback gets a new list and the caller's list is left unchanged. Nothing is
            // called if the date is missing, already selected or disabled.
            val updated = dateItems.toMutableList()

            // Deselect current item
            if (currentIndex >= 0) {
                // Only the first selected item is cleared; any others stay selected.
                updated[currentIndex] = updated[currentIndex].copy(isSelected = false)
            }

            // Select target item
            updated[targetIndex] = dateItems[targetIndex].copy(isSelected = true)

            // Notify listener
            onDateChanged(updated, targetIndex)
        }
    }
}
