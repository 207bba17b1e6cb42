package co.cytadex.television.presentation.fragments.episode

/**
 * A callback that clears the view model's message when invoked.
 */
internal class HandleTabsStateAction(private val fragment: EpisodeFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.clearMessage()
    }

}
