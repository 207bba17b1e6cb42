/*
 * Resets playback by clearing the view model's initialized flag and then resetting the player
 * view.
 */
package co.cytadex.television.presentation.fragments.episode

internal class PreparePlayerResetAction(private val fragment: EpisodeFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.initialized = false
        fragment.binding.playerView.reset()
    }
}
