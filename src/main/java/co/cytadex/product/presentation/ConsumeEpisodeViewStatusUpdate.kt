/*
 * Returns the episodes state with only viewStatus set back to ViewStatus.INITIAL. It is a
 * stateless object, so a single instance is shared.
 */
package co.cytadex.product.presentation

import co.cytadex.base.enum_.ViewStatus
import app.viewstate.EpisodesViewState

internal object ConsumeEpisodeViewStatusUpdate : (EpisodesViewState) -> EpisodesViewState {
    override fun invoke(state: EpisodesViewState): EpisodesViewState =
        state.copy(
            viewStatus = ViewStatus.INITIAL
        )
}
