/*
 * Used as onLoadMore and the footer action; each call loads again for the state's tagId, else the
 * view model's.
 */
package co.cytadex.television.presentation.fragments.episodebytag

internal class ReloadEpisodesAction(
    private val fragment: WellaLioFragment,
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            val tag = viewModel.state.value.tagId ?: viewModel.tagId
            viewModel.getEpisodesByTag(tag)
        }
    }
}
