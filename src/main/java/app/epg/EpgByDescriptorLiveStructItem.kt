/*
 * One EpgListItem for a program entry; every field except the title may be null.
 */
package app.epg

data class EpgByDescriptorLiveStructItem(
    val epgId: String?,
    val startTime: Long?,
    val title: String,
    val descSummary: String?,
    val isExpanded: Boolean?
) : EpgListItem
