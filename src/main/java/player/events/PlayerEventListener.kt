/*
 * Single-method callback that is handed a modal host and a click action for a player event.
 */
package player.events

import modal.ModalHost

fun interface PlayerEventListener {
    fun onPlayerEvent(messageHost: ModalHost, onClick: () -> Unit)
}
