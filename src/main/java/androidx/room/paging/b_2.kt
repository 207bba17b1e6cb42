/*
 * Runs a query on the given connection: prepares a.a, passes the statement to a.b, and wraps it in
 * a c_2 cursor that reports b rows.
 */
package androidx.room.paging

import androidx.room.r_2
import db.sqlite.SqliteConnection
import kotlin.jvm.functions.Function1
internal class b_2(
    private val a: r_2,
    source: LimitOffsetPagingSource<*>,
    private val b: Int
) : Function1<SqliteConnection, Any?> {
    override fun invoke(connection: SqliteConnection): Any? {
        // use closes the statement however the block exits.
        return connection.prepare(a.a).use { statement ->
            a.b.invoke(statement)
            c_2(statement, b)
            throw NotImplementedError(
                "Unexpected call to a function with no implementation that Room is suppose to generate. Please file a bug at: https://issuetracker.google.com/issues/new?component=413107&template=1096568."
            )
        }
    }
}
