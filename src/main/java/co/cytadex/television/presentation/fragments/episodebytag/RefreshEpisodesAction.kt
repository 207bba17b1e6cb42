/*
 * When invoked, loads again for the state's tagId, or the view model's own tagId when that is
 * null.
 */
package co.cytadex.television.presentation.fragments.episodebytag

internal class RefreshEpisodesAction(
    private val fragment: WellaLioFragment,
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            val tag = viewModel.state.value.tagId ?: viewModel.tagId
            viewModel.getEpisodesByTag(tag)
        }
    }
}
