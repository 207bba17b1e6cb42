package com.jalvatec.player

import androidx.media3.ui.TimeBar

/** The Player view's own time bar: a finished scrub seeks its player there. */
class TimeBarScrubListener(private val player: Player) : TimeBar.OnScrubListener {
    override fun onScrubStart(timeBar: TimeBar, position: Long) {}

    override fun onScrubMove(timeBar: TimeBar, position: Long) {}

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        if (!canceled) player.getExoPlayer()?.seekTo(position)
    }
}
