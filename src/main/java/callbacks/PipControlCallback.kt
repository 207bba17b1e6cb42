package callbacks

import co.cytadex.floatplayer.ui.FloatPlayerFragment

/**
 * Runs before the picture-in-picture play/pause action toggles the player (written from its
 * caller): the click is reported as a pause or a resume, as the player's other play/pause
 * buttons report it.
 */
class PipControlCallback(private val fragment: FloatPlayerFragment, kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.setPaused(fragment.exoManager.isPlaying())
    }
}
