/*
 * Ignores the incoming SortState and builds a new one whose seasonList comes from
 * tiyamHelper.getSeasonList, using the given first season and multi-season flag. Any other fields
 * take their defaults.
 */
package co.cytadex.product.presentation

import liststate.SortState

internal class DecideSeasonSelectionUpdate(
    private val model: ProductViewModel,
    private val firstSeason: Int,
    private val isMoreThenOneSeason: Boolean
) : (SortState) -> SortState {
    override fun invoke(state: SortState): SortState =
        SortState(
            seasonList = model.tiyamHelper.getSeasonList(
                firstSeason = firstSeason,
                isMoreThenOneSeason = isMoreThenOneSeason
            )
        )
}
