/*
 * Loads the next page of episodes, continuing the current season from the count already received.
 */
package co.cytadex.product.presentation

//region getMoreEpisodes
private fun ProductFragment.getMoreEpisodes() {
    // Returns without loading when there is no current product.
    val state = viewModel.currentProduct() ?: return
    val receptionGateway = viewModel.episodePagingState.value
    val seasonNumber = receptionGateway.seasonNumber
    val episodesReceived = receptionGateway.episodesReceived

    val reference = if (state.isSeries == true || state.isSeriesEpisode == true) {
        state.seriesId
    } else {
        state.productId
    } ?: ""
    viewModel.loadEpisodes(seasonNumber, episodesReceived, reference)
}
//endregion
