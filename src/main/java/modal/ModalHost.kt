package modal

import android.view.View

/**
 * The host a gesture modal hands its player-event listener (`player.events.PlayerEventListener`);
 * no file held it. Written with the one member a caller in the build reads: the view
 * `GestureModalView` shows.
 */
interface ModalHost {
    val content: View
}
