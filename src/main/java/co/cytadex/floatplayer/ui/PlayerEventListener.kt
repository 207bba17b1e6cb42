package co.cytadex.floatplayer.ui

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

/**
 * The float player's view of the shared player (written from its callers): the play/pause
 * buttons follow playback, a ready player shows the media's titles, an error shows the error
 * layout with a retry.
 */
class PlayerEventListener(private val fragment: FloatPlayerFragment) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (fragment._binding == null) return
        fragment.playPauseDrawable.setChecked(!isPlaying, true)
        fragment.miniPlayPauseDrawable.setChecked(!isPlaying, true)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        val binding = fragment._binding ?: return
        binding.playerProgress.visibility = if (playbackState == Player.STATE_BUFFERING) android.view.View.VISIBLE else android.view.View.GONE
        if (playbackState == Player.STATE_READY) {
            fragment.updateControlsVisibility(false)
            fragment.updateProgressAndTitles()
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        val binding = fragment._binding ?: return
        binding.txtErrorMessage.text = error.message
        fragment.updateControlsVisibility(true)
        binding.btnTryAgain.setOnClickListener { fragment.handleError(error, null) }
        binding.ivRetry.setOnClickListener { fragment.handleError(error, null) }
    }
}
