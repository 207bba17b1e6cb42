/*
 * Ignores the incoming state and builds a new RelatedListState from
 * episodesHelper.createSerials(model.relatedItems). Any other fields take their defaults.
 */
package co.cytadex.product.presentation

import liststate.RelatedListState

internal class ClearEpisodeSerialUpdate(
    private val model: ProductViewModel
) : (RelatedListState) -> RelatedListState {
    override fun invoke(state: RelatedListState): RelatedListState =
        RelatedListState(episodeList = model.episodesHelper.createSerials(model.relatedItems))
}
