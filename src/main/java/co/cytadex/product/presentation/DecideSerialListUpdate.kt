/*
 * Ignores the incoming state and returns a new RelatedListState holding
 * model.episodesHelper.getSerials(). Any other fields take their defaults.
 */
package co.cytadex.product.presentation

import liststate.RelatedListState

internal class DecideSerialListUpdate(
    private val model: ProductViewModel
) : (RelatedListState) -> RelatedListState {
    override fun invoke(state: RelatedListState): RelatedListState =
        RelatedListState(episodeList = model.episodesHelper.getSerials())
}
