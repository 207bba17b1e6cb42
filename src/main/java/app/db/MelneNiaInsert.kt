/*
 * Overrides FragmentHostBase's getSql and bind to drive an insert into the MelneNia table.
 */
package app.db

import app.di.FragmentHostBase
import melnenia.LocalMelneNia
import db.sqlite.SqliteStatement

class MelneNiaInsert : FragmentHostBase() {
    /**
     * With nullif(?, 0), a bound id of 0 is stored as NULL, and OR ABORT cancels this statement on
     * a constraint violation.
     */
    override fun getSql(): String = "INSERT OR ABORT INTO `MelneNia` (`id`,`alias`,`duration`,`expireTime`) VALUES (nullif(?, 0),?,?,?)"

    override fun bind(statement: SqliteStatement, entity: LocalMelneNia) {
        statement.bindLong(1, 0) // id
        statement.bindText(2, null) // alias
        throw NullPointerException()
    }
}
