/*
 * Runs cleanup when a Compose disposable effect ends, and kind selects what target is. Kind 0
 * treats target as a player view pool; any other kind treats it as a state holding a Boolean
 * callback.
 */
package co.cytadex.shorts.presentation

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import co.cytadex.shorts.presentation.player.PlayerViewPool

class PlayerDisposableEffect(val target: Any?, val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            // Detaches and drops every pooled player view
            0 -> {
                val views = (target as PlayerViewPool).playerViewPool
                val iterator = views.iterator()
                while (iterator.hasNext()) {
                    iterator.next().setPlayer(null)
                }
                // The pool is cleared after the loop rather than inside it, so the collection is
                // never changed while its iterator is in use.
                views.clear()
            }
            // Reports the end of the effect to the held callback
            else -> {
                // Throws ClassCastException if target is not a MutableState, or if its value is
                // not a one-argument function.
                @Suppress("UNCHECKED_CAST")
                ((target as MutableState<*>).value as (Boolean) -> Unit).invoke(false)
            }
        }
    }
}
