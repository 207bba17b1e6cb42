/*
 * Kind 0 locks playback. Any other kind logs the click, hides the prompt and passes the current
 * product to playNextEpisode.
 */
package net.jalvatec.newplayer.presentation.vod

class NextEpisodeHandler(val fragment: VodPlayerFragment, val kind: Int) : () -> Any? {

    override fun invoke() = fragment.run {
        when (kind) {
            0 -> { viewModel.isPlaybackLocked = true }

            else -> {
                analytics.trackEvent("next_episode_button_click")
                // This throws if binding is null.
                binding!!.twPlayerView.hideNextEpisodePrompt()
                playNextEpisode(viewModel.currentProduct())
            }
        }
    }

}
