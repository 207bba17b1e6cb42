/*
 * Drives the player from episode detail state. On success it plays the episode, first revealing
 * the player with a slide-in from above if it is hidden, and then syncs the favorite mark. On
 * failure it shows a playing-failed message, and any other status is ignored.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.TranslateAnimation
import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.player.core.error.ErrorState
import ui.extensions.show2 as show
import kotlinx.coroutines.flow.FlowCollector
import net.jalvatec.R
import state.EpisodeViewState

class PlayerStateCollector(private val fragment: ChannelArchiveFragment) : FlowCollector<EpisodeViewState> {
    override suspend fun emit(episodeState: EpisodeViewState) {
        val status = episodeState.status
        val episode = episodeState.episode

        if (status == ViewStatus.SUCCESS) {
            if (episode != null) {
                // A player that is already visible just switches episodes, with no reveal
                // animation and no scroll.
                if (fragment.binding.rootLayoutPlayer.visibility == View.VISIBLE) {
                    fragment.playEpisode(episode)
                } else {
                    fragment.binding.apply {
                        rootLayoutPlayer.show()
                        cvPlayerInfo.show()
                        // Moves from 300 pixels above to the resting place over 200 ms. fillAfter
                        // keeps the final position, and both views share this one animation.
                        val slideUp = TranslateAnimation(0f, 0f, -300f, 0f).apply {
                            interpolator = AccelerateInterpolator()
                            duration = 200
                            fillAfter = true
                        }
                        rootLayoutPlayer.startAnimation(slideUp)
                        cvPlayerInfo.startAnimation(slideUp)
                    }
                    fragment.scrollToPlayingEpisode()
                    fragment.playEpisode(episode)
                }
            }
            // This runs on every success, even when episode is null.
            if (fragment.viewModel.isFavorite3()) {
                fragment.binding.cvPlayerInfo.markFavorite()
            } else {
                fragment.binding.cvPlayerInfo.unmarkFavorite()
            }
        } else if (status == ViewStatus.FAILED) {
            fragment.binding.playerView.showError(
                fragment.getString(R.string.playing_failed),
                ErrorState.MESSAGE
            )
        }
    }
}
