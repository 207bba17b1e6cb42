/*
 * Contract for attaching, detaching and releasing a player listener.
 */
package listener

import player.PlayerDataListener as PlayerData

interface Callback {

    fun attach(player: PlayerData)

    fun detach()

    fun release(player: PlayerData)

}
