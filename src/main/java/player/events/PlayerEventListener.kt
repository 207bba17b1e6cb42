package player.events

import y9.ModalHost

/**
 * Single-method interface, so a lambda can implement it directly.
 */
fun interface PlayerEventListener {
    fun onPlayerEvent(messageHost: ModalHost, onClick: dw.a_2<Unit>)
}
