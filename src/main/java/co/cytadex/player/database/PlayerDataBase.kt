/*
 * A Room database that exposes the player DAO through an abstract accessor.
 */
package co.cytadex.player.database

import androidx.room.RoomDatabase
import dao.PlayerDao

abstract class PlayerDataBase : RoomDatabase() {
    abstract fun playerDao(): PlayerDao
}
