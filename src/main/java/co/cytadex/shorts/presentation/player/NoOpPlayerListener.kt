/*
 * Stateless singleton Callback whose attach, detach and release bodies are empty, so calling any
 * of them has no effect.
 */
package co.cytadex.shorts.presentation.player

import listener.Callback
import player.PlayerDataListener as PlayerData

/** Listener that ignores every callback. */
object NoOpPlayerListener : Callback {
    override fun release(playerData: PlayerData) {}
    override fun detach() {}
    override fun attach(playerData: PlayerData) {}
}
