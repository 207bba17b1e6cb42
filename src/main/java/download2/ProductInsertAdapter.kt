package download2

import app.di.c_2
import androidx.sqlite.SQLiteStatement
import app.download.model.Product2

internal class ProductInsertAdapter : c_2<Product2>() {
    /**
     * Sixteen columns match sixteen placeholders. nullif(?, 0) turns an id of 0 into NULL, and OR
     * ABORT fails on conflict.
     */
    override fun z(): String {
        return "INSERT OR ABORT INTO `Product` (`id`,`nid`,`title`,`en_title`,`alias`,`duration`,`age_classification`,`imdb_rank`,`is_hd`,`is_serial`,`has_download`,`is_watchable`,`has_ekran`,`poster`,`background`,`logo_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    override fun w(
        statement: SQLiteStatement,
        entity: Product2,
    ) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.nid)
        statement.bindText(3, entity.title)
        // Binding ends here; the remaining columns are never bound.
        throw NullPointerException()
    }
}
