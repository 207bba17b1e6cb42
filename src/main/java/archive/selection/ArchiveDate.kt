/*
 * Holds one archive date with its selection and enabled flags.
 */
package archive.selection

import java.util.Date

data class ArchiveDate(
    val date: Date,
    val isSelected: Boolean = false,
    val isEnabled: Boolean = true
)
