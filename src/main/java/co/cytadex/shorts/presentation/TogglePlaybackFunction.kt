package co.cytadex.shorts.presentation

internal class TogglePlaybackFunction(private val viewModel: ShortsViewModel) : () -> Unit {
    override fun invoke() {
        val exo = viewModel.exoManager
        // isPausedByUser marks a user pause, so reselecting the same short does not auto-resume while it
        // is true.
        if (viewModel.playerUiStateFlow.value.isPlaying) {
            viewModel.isPausedByUser = true
            exo.pause()
        } else {
            viewModel.isPausedByUser = false
            // Resume only while the screen is shown and this page is the selected one
            if (viewModel.isScreenVisible && viewModel.isPageSelected) {
                exo.playerWrapper?.play()
            }
        }
    }
}
