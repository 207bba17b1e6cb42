package player.database.migration

import androidx.room.p_2
import androidx.room.util.f_2
import co.cytadex.player.database.PlayerDataBase_Impl
import sqlutil.DisplayFormatter

/**
 * The first hash string must equal the identity_hash that a() writes into room_master_table.
 */
class PlayerDatabaseOpenDelegate(val database: PlayerDataBase_Impl) :
    p_2(1, "120f98fc7a63d2e027ddf2e314ae6398", "d8ee0cad61f11136a1fa5bb3af809464") {

    override fun a(connection: w6.a_2) {
        // These columns must match the expectation built in g(), or g() reports a mismatch.
        DisplayFormatter.execute(
            connection,
            "CREATE TABLE IF NOT EXISTS `MelneNia` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `alias` TEXT NOT NULL, `duration` INTEGER NOT NULL, `expireTime` INTEGER NOT NULL)"
        )
        DisplayFormatter.execute(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id 42 keeps a single row. INSERT OR REPLACE overwrites it when the schema is
        // created again.
        DisplayFormatter.execute(
            connection,
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '120f98fc7a63d2e027ddf2e314ae6398')"
        )
    }

    override fun b(connection: w6.a_2) {
        // Drops the table together with every stored row.
        DisplayFormatter.execute(connection, "DROP TABLE IF EXISTS `MelneNia`")
    }

    override fun c(connection: w6.a_2) {
    }

    override fun d(connection: w6.a_2) {

        database.j(connection)

    }

    override fun e(connection: w6.a_2) {
    }

    override fun f(connection: w6.a_2) {
        androidx.room.util.a_2.a(connection)
    }

    override fun g(connection: w6.a_2): p_2.a_2 {
        val columns = LinkedHashMap<String, f_2.a_2>()
        columns["id"] = f_2.a_2(1, 1, "id", "INTEGER", null, true)
        columns["alias"] = f_2.a_2(0, 1, "alias", "TEXT", null, true)
        columns["duration"] = f_2.a_2(0, 1, "duration", "INTEGER", null, true)
        columns["expireTime"] = f_2.a_2(0, 1, "expireTime", "INTEGER", null, true)
        val expected = f_2("MelneNia", columns, LinkedHashSet(), LinkedHashSet())
        val found = f_2.b_2.a(connection, "MelneNia")
        // Any column difference returns false, with both table descriptions in the message.
        if (expected != found) {
            return p_2.a_2(
                false,
                "MelneNia(co.cytadex.player.database.entities.LocalMelneNia).\n Expected:\n" + expected +
                    "\n Found:\n" + found
            )
        }
        return p_2.a_2(true, null)
    }
}
