/*
 * Restarts playback of the current short from its URL, and does nothing when there is no current
 * short or the URL is blank.
 */
package co.cytadex.shorts.presentation

import kotlinx.coroutines.flow.update

internal class PlayCurrentShortFunction(private val viewModel: ShortsViewModel) : () -> Unit {
    override fun invoke() {
        val exo = viewModel.exoManager
        val url = viewModel.currentShort?.playbackUrl
        if (url.isNullOrBlank()) return
        // The frame and landscape flags are reset before play, so the UI waits for the new video's
        // first frame.
        viewModel.playerUiStateFlow.update { it.copy(hasFirstFrame = false, isLandscapeVideo = false) }
        exo.claimShortsSurface(viewModel)
        exo.play(url)
        // When the screen is hidden or the page is not selected, the short is started and then
        // paused at once, so it is loaded but not playing.
        if (!viewModel.isScreenVisible || !viewModel.isPageSelected) exo.pause()
    }
}
