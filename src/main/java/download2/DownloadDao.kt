/*
 * Room DAO that fetches the Downloads row with a given nid and quality, or null.
 */
package download2

import androidx.room.Dao
import androidx.room.Query
import app.download.model.Download2

@Dao
interface DownloadDao {

    @Query("SELECT * FROM Downloads where nid = :nid AND quality = :quality")
    fun findDownload(nid: String, quality: String): Download2?
}
