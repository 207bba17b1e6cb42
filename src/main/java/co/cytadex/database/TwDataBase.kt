/*
 * Room database that exposes the download and product data access objects.
 */
package co.cytadex.database

import androidx.room.RoomDatabase
import download2.DownloadDao
import download2.ProductDao

abstract class TwDataBase : RoomDatabase() {
    abstract fun downloadDao(): DownloadDao
    abstract fun productDao(): ProductDao
}
