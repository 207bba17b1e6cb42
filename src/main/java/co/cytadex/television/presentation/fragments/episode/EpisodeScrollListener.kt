/*
 * Follows scrolling of the episode list to toggle the season header and to move the selected
 * season. On each scroll event it reads the item at X0() from the fragment's UI state. It updates
 * the fragment's isHeaderVisible flag and posts a HeaderVisibilityRunnable only when that flag
 * changes, then may report a new season to the view model.
 */
package co.cytadex.television.presentation.fragments.episode

import androidx.compose.material.b1_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EpisodeScrollListener(@JvmField val fragment: FloatEpisodeFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val position = (recyclerView.layoutManager as LinearLayoutManager).X0()
        // getOrNull yields null for a position outside the list, and then nothing happens for this
        // event.
        val item = fragment.viewModel.uiState.value.episodes.getOrNull(position)
        if (item != null) {
            val index = item.index
            // The header shows only when there is more than one season and the item's index is
            // above 0.
            if (fragment.viewModel.uiState.value.seasons.size > 1 && index > 0) {
                if (!fragment.isHeaderVisible) {
                    fragment.isHeaderVisible = true
                    fragment.binding.episodeList.post(HeaderVisibilityRunnable(true, fragment))
                }
            } else {
                if (fragment.isHeaderVisible) {
                    fragment.isHeaderVisible = false
                    fragment.binding.episodeList.post(HeaderVisibilityRunnable(false, fragment))
                }
            }
            // Update the selection only when the scroll direction moves past the selected season
            if ((dy < 0 || index > fragment.viewModel.uiState.value.selectedSeason) &&
                (dy > 0 || index < fragment.viewModel.uiState.value.selectedSeason)
            ) {
                fragment.viewModel.onSeasonScrolled(index, b1_2(6))
                return
            }
        }
    }
}
