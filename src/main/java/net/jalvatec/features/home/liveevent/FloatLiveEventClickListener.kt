/*
 * Click handler for the retry control on the float live event's failure view. It shows the episode
 * layout again, reloads the page through the view model and, when needed, fetches the player's
 * episode details. It then records an error-handling analytics event.
 */
package net.jalvatec.features.home.liveevent

import android.view.View
import androidx.lifecycle.viewModelScope
import com.jalvatec.kmp.analytics.thirdparty.trackErrorHandling
import kotlinx.coroutines.launch
import ui.extensions.hide
import ui.extensions.show2

class FloatLiveEventClickListener(
    private val fragment: FloatLiveEventFragment,
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        val a = fragment
        // The `!!` throws if the fragment's view binding has already been released.
        val binding = a.binding!!
        binding.coordinatorLayoutEpisode.show2()
        binding.layoutUiFailed.root.hide()
        val viewModel = a.floatLiveEventViewModel
        viewModel.getPage()
        val state = viewModel.playerState.value
        val episodeId = state.episodeId
        // Details are fetched only when an id is known but no episode is loaded, so a retry
        // doesn't refetch an episode already shown.
        if (episodeId != null && state.episode == null) {
            viewModel.viewModelScope.launch {
                val episode = viewModel.channelEpisodeUseCase.getEpisodeDetail(episodeId).getOrNull()
                // The state is read again after the suspending call, so only the episode field
                // replaces whatever the state holds at that moment; a failed fetch stores null.
                viewModel.playerState.value = viewModel.playerState.value.copy(episode = episode)
            }
        }
        a.analytics.trackErrorHandling()
    }
}
