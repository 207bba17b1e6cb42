/*
 * Connects the player listener's fullscreen, first-play, play and pause callbacks to the matching
 * handlers on the episode fragment.
 */
package co.cytadex.television.presentation.fragments.episode

import player.PlayerEventListener

internal class PlayerEventListenerSetup(private val fragment: EpisodeFragment) : (PlayerEventListener) -> Unit {
    override fun invoke(listener: PlayerEventListener) {
        // Each lambda reaches the fragment only when its event fires, not at setup.
        listener.runOnFullScreen = { fragment.onChangeFullscreenEvent() }
        listener.runOnFirstPlay = { fragment.onFirstPlayEvent() }
        listener.runOnPlay = { fragment.onPlayEvent() }
        listener.runOnPause = { fragment.onPauseEvent() }
    }
}
