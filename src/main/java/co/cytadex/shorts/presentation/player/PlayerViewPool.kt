/*
 * Holds a Context and a PlayerView deque that starts empty.
 */
package co.cytadex.shorts.presentation.player

import android.content.Context
import androidx.media3.ui.PlayerView

class PlayerViewPool(val context: Context) {
    val playerViewPool: ArrayDeque<PlayerView> = ArrayDeque<PlayerView>()
}
