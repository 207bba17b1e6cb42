package archive

import archive.selection.ArchiveDate

data class DateChannelArchiveViewState(
    val dates: List<ArchiveDate> = arrayListOf(),
    val selectedPosition: Int? = null,
)
