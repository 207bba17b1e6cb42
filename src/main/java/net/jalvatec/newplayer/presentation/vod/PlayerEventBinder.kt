/*
 * Attaches player event callbacks or, for other kinds, shows a drawable.
 */
package net.jalvatec.newplayer.presentation.vod

import android.graphics.drawable.Drawable
import androidx.compose.animation.core.e1_2
import androidx.compose.animation.core.i1_2
import androidx.compose.foundation.lazy.j_2
import androidx.compose.foundation.x0_2
import playerevents.PlayerEventListener

// Kind 0 wires the player event callbacks, any other kind shows a loaded drawable.
class PlayerEventBinder(val fragment: VodPlayerFragment, val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (value as PlayerEventListener).run {
                // Volume changes go to FastForwardHandler kind 1, which logs a fast-forward click
                // and reports a forward seek.
                this.onVolumeChange = FastForwardHandler(fragment, 1)
                this.onWatchActionChanged = x0_2(fragment, 27)
                this.onPlaybackSpeedChange = e1_2(fragment, 22)
                this.onPlaybackEnd = j_2(fragment, 14)
                this.onPlaybackStart = i1_2(fragment, 17)
                // Loading goes to SpeedChangeHandler kind 1, which only logs the next-episode
                // cancel event.
                this.onPlaybackLoading = SpeedChangeHandler(fragment, 1)
            }

            else -> if (fragment.isResumed) {
                // A null value clears the image, and a value that arrives while the fragment is
                // not resumed is dropped.
                fragment.binding!!.extra.bindingController.imageView.setImageDrawable(value as Drawable?)
            }
        }
    }

}
