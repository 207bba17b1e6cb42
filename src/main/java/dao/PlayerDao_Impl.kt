package dao

import androidx.room.RoomDatabase

/**
 * Room's implementation of [PlayerDao] on its database (`PlayerDataBase_Impl` builds it); no file
 * held it. Without members, as [PlayerDao] has none.
 */
class PlayerDao_Impl(private val database: RoomDatabase) : PlayerDao
