/*
 * Resets the episode state: no series list, seasons hidden, count zero, status INITIAL,
 * refreshPage false. Unlike ClearEpisodesStateUpdate, it keeps currentSeason, lastProductId and
 * gallery.
 */
package co.cytadex.product.presentation

import co.cytadex.base.enum_.ViewStatus
import co.cytadex.product.presentation.state.EpisodesViewState

internal object ClearEpisodeStateUpdate : (EpisodesViewState) -> EpisodesViewState {
    override fun invoke(state: EpisodesViewState): EpisodesViewState =
        state.copy(
            seriesList = null,
            isSeriesSeasonsShown = false,
            allEpisodesCount = 0,
            viewStatus = ViewStatus.INITIAL,
            refreshPage = false
        )
}
