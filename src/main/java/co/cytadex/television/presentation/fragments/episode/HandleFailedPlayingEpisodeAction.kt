package co.cytadex.television.presentation.fragments.episode

/**
 * A callback whose only job, when invoked, is to clear the view model's current message.
 */
internal class HandleFailedPlayingEpisodeAction(private val fragment: EpisodeFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.clearMessage()
    }

}
