package co.cytadex.shorts.presentation

internal class ReleaseShortFunction(private val viewModel: ShortsViewModel) : () -> Unit {
    override fun invoke() {
        // Progress is reported before the recorded position is cleared below.
        viewModel.reportWatchProgress()
        viewModel.isPageSelected = false
        viewModel.lastRecordedPosition = null
        if (viewModel.shortsPlayer.isActive) {
            viewModel.exoManager.pausePlayer()
        }
        viewModel.updateAutoplayState()
    }
}
