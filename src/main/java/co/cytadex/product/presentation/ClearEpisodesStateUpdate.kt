/*
 * Fully resets the episode state. Besides clearing the list, count, status and refresh flag, it
 * sets currentSeason back to 1 and nulls lastProductId and gallery, which ClearEpisodeStateUpdate
 * leaves untouched.
 */
package co.cytadex.product.presentation

import co.cytadex.base.enum_.ViewStatus
import co.cytadex.product.presentation.state.EpisodesViewState

internal object ClearEpisodesStateUpdate : (EpisodesViewState) -> EpisodesViewState {
    override fun invoke(state: EpisodesViewState): EpisodesViewState =
        state.copy(
            seriesList = null,
            isSeriesSeasonsShown = false,
            allEpisodesCount = 0,
            currentSeason = 1,
            lastProductId = null,
            gallery = null,
            viewStatus = ViewStatus.INITIAL,
            refreshPage = false
        )
}
