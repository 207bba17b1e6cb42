/*
 * Holds one season's title, number, items and paging state as a collection entry, with isPlaying
 * defaulting to 0.
 */
package app.kids.season

data class ValbeNixSeason(
    val title: String?,
    val seasonNumber: Int?,
    val isEndOfPagination: Boolean,
    val seasonIndex: Int,
    val seasonItems: List<ValbeNixItem>,
    val isPlaying: Int = 0
) : CollectionEntry()
