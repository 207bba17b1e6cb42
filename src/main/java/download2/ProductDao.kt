package download2

import androidx.room.Dao

/**
 * The products table's DAO of the older downloads database ([co.cytadex.database.TwDataBase]); its callers call no member.
 */
@Dao
interface ProductDao
