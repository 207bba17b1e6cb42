/*
 * Callback that clears the view model's first-load flag and hides any error shown on the player.
 */
package co.cytadex.television.presentation.fragments.channelarchive

class PreparePlayerAction(private val fragment: ChannelArchiveFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.isFirstLoad = false
        fragment.binding.playerView.hideError()
    }
}
