package co.cytadex.floatplayer.ui

import androidx.media3.ui.TimeBar
import app.analytics.PlaybackPayload
import app.player.analytics.trackPlayerEvent
import generated.playback.common.PlaybackEventName

/** The controller's time bar: a drag seeks the shared player where it stops (written from its caller). */
class SeekBarListener(private val fragment: FloatPlayerFragment) : TimeBar.OnScrubListener {
    override fun onScrubStart(timeBar: TimeBar, position: Long) {}

    override fun onScrubMove(timeBar: TimeBar, position: Long) {}

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        if (canceled) return
        trackPlayerEvent(fragment, PlaybackEventName.PLAYBACK_VIDEO_SEEK_CHANGED, PlaybackPayload.VideoSeekChangedPayload(position))
        fragment.exoManager.playerWrapper.seekTo(position)
    }
}
