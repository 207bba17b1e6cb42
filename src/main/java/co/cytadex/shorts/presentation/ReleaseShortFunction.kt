/*
 * Runs when the current short is left: it reports progress, clears page selection, saves the
 * player position, pauses an active player and refreshes autoplay.
 */
package co.cytadex.shorts.presentation

internal class ReleaseShortFunction(private val viewModel: ShortsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.reportWatchProgress()
        viewModel.isPageSelected = false
        viewModel.lastReportedPosition = viewModel.exoManager.currentPosition
        if (viewModel.shortsPlayer.isActive()) {
            viewModel.exoManager.pause()
        }
        viewModel.updateAutoplayState()
    }
}
