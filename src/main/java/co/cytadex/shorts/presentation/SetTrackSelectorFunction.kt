/*
 * Stores the track selector on the view model, and sets up ads with it right away only if the
 * shorts player is active.
 */
package co.cytadex.shorts.presentation

import media.VideoSource

internal class SetTrackSelectorFunction(private val viewModel: ShortsViewModel) : (VideoSource) -> Unit {
    override fun invoke(trackSelector: VideoSource) {
        viewModel.trackSelector = trackSelector
        if (viewModel.shortsPlayer.isActive) {
            viewModel.exoManager.setupAds(trackSelector, viewModel.playerCallbacks)
        }
    }
}
