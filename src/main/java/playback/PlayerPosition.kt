package playback

import androidx.media3.ui.PlayerView

/** The content's position, also while an ad plays; null without a player. */
fun getCorrectPosition(view: PlayerView): Long? = view.player?.contentPosition
