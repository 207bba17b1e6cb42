/*
 * Switches to another season by resetting the episode list and paging, marking the season as
 * selected, then loading its episodes from offset zero.
 */
package co.cytadex.product.presentation

import kotlinx.coroutines.flow.update

//region changeSeason
private fun ProductFragment.changeSeason(newSeason: Int) {
    seasonsBinder.addAdapter(2, episodeAdapter)
    val state = viewModel.currentProduct()

    // Series and series episodes load by series id, other products by product id; a missing id
    // becomes an empty string.
    val reference = if (state?.isSeries == true || state?.isSeriesEpisode == true) {
        state?.seriesId
    } else {
        state?.productId
    } ?: ""
    val episodes = viewModel.episodeItemsFactory.create(viewModel.episodeItemsConfig())
    viewModel.mutableEpisodeMoreState.update { it.copy(episodes = episodes) }
    viewModel.resetEpisodePaging()
    // Mark the newly selected season in the content list
    val seasons = viewModel.seasonSelector.select(newSeason, viewModel.contentState.value.list)
    viewModel.mutableContentState.update { it.copy(list = seasons) }
    viewModel.loadEpisodes(newSeason, 0, reference)
}
//endregion
