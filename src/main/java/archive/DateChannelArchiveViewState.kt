/*
 * Archive date list with an optional selected position.
 */
package archive

import archive.selection.ArchiveDate

data class DateChannelArchiveViewState(
    val dates: MutableList<ArchiveDate> = arrayListOf(),
    val selectedPosition: Int? = null,
)
