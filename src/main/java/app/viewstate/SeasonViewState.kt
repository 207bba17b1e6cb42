/*
 * Holds the season tabs to show, each carrying its own selection flag.
 */
package app.viewstate

data class SeasonViewState(
    val list: List<SeasonTabInfo> = emptyList(),
)
