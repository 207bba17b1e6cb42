package download2

import androidx.room.RoomDatabase

/**
 * Room's implementation of [ProductDao] over the database that made it.
 */
class ProductDao_Impl(private val __db: RoomDatabase) : ProductDao
