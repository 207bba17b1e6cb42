/*
 * Replaces the date selection state outright with the given dates and position, disregarding the
 * previous state.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import archive.DateChannelArchiveViewState as DateSelectionState
import archive.selection.ArchiveDate

internal class UpdateDateStateFlowUpdate(
    private val dates: List<ArchiveDate>,
    private val position: Int?
) : (DateSelectionState) -> DateSelectionState {
    override fun invoke(state: DateSelectionState): DateSelectionState =
        DateSelectionState(dates.toMutableList(), position)
}
