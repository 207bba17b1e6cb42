/*
 * Inserts Product2 entities into the Product table through Room, failing the statement if a row
 * conflicts on a constraint. createQuery supplies SQL with sixteen positional parameters, and bind
 * fills them from the entity by position: id first, then nid, then title.
 */
package download2

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.download.model.Product2

internal class ProductInsertAdapter : EntityInsertAdapter<Product2>() {
    override fun createQuery(): String {
        return "INSERT OR ABORT INTO `Product` (`id`,`nid`,`title`,`en_title`,`alias`,`duration`,`age_classification`,`imdb_rank`,`is_hd`,`is_serial`,`has_download`,`is_watchable`,`has_ekran`,`poster`,`background`,`logo_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    override fun bind(
        statement: SQLiteStatement,
        entity: Product2,
    ) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.nid.toLong())
        val title = entity.title
        if (title == null) statement.bindNull(3) else statement.bindText(3, title)
        // Binding ends here; the remaining columns are never bound.
        throw NullPointerException()
    }
}
