/*
 * Decides, on each scroll report, whether to ask the fragment's view model for the next page of
 * channel episodes; it returns false only when the visible range nears the end.
 */
package co.cytadex.television.presentation.fragments.channelarchive

internal class EpisodesLoadCondition(private val owner: ChannelArchiveFragment) : (Boolean, Int, Int, Int) -> Boolean {
    override fun invoke(isScrolled: Boolean, firstVisibleItem: Int, totalItemCount: Int, visibleItemCount: Int): Boolean {
        // li is the position just past the last visible item: first 10 plus 5 visible gives 15,
        // and with 20 total, 15 + 6 = 21 > 20 triggers a request.
        val li = firstVisibleItem + visibleItemCount
        if (isScrolled) {
            // request the next page once the visible range is within 6 items of the end
            if (li + 6 > totalItemCount) {
                with(owner) {
                    // Nothing is requested while a load is running, after the last page, or while
                    // the adapter is null.
                    if (!viewModel.episodesState.value.isLoading && !viewModel.episodesState.value.isLastPage) {
                        episodesAdapter?.let {
                            viewModel.getChannelEpisodesByDate(
                                page = it.e()
                            )
                        }
                    }
                }
                return false
            }
            return true
        }
        return true
    }
}
