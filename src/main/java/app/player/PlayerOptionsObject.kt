package app.player

import androidx.media3.common.Player
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import co.cytadex.player.models.Selector

/** The player options as the float player calls them (written from its calls, on this package's functions). */
object PlayerOptions {
    fun getQualityLabel(qualityList: List<Selector<Int>>): String = app.player.getQualityLabel(qualityList)

    fun setSpeed(player: Player, speed: Float) = player.setPlaybackSpeed(speed)

    fun selectQuality(trackSelector: DefaultTrackSelector, quality: Int) = trackSelector.selectQuality(quality)
}
