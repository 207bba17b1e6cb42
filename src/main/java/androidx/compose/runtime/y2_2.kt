/*
 * Holds one value as a chain of snapshot records starting at c, read and written through the m_2
 * helpers, with the policy b deciding when two values count as equal. Writes the policy judges
 * equal to the current value are skipped; others get a writable record under the m_2.c lock and
 * are reported with m_2.n after the lock is released.
 */
package androidx.compose.runtime

import androidx.compose.runtime.snapshots.g0_2
import androidx.compose.runtime.snapshots.h0_2
import androidx.compose.runtime.snapshots.m_2
import androidx.compose.runtime.snapshots.r_2

open class y2_2<T>(value: T, @JvmField val b: z2_2<T>) : g0_2(), r_2<T> {

    @JvmField
    var c: a_2<T>

    init {
        val snapshot = m_2.j()
        val record = a_2<T>(value, snapshot.g())
        // Outside the global snapshot a second record is kept for the initial value.
        if (snapshot !is androidx.compose.runtime.snapshots.a_2) {
            record.b = a_2<T>(value, 1L)
        }
        c = record
    }

    final override fun a(): z2_2<T> = b

    final override fun g(record: h0_2) {
        c = record as a_2<T>
    }

    final override var value: T
        get() = m_2.t(c, this).c
        set(value) {
            val current = m_2.h(c)
            if (!b.a(current.c, value)) {
                val first = c
                val writeSnapshot = synchronized(m_2.c) {
                    val snapshot = m_2.j()
                    (m_2.o(first, this, snapshot, current) as a_2<T>).c = value
                    snapshot
                }
                m_2.n(writeSnapshot, this)
            }
        }

    final override fun Composer(): h0_2 = c

    /**
     * Merges only when the policy finds the current and applied values equal, returning current;
     * otherwise null, so no merged record is offered.
     */
    final override fun i(previous: h0_2, current: h0_2, applied: h0_2): h0_2? {
        val previousRecord = previous as a_2<T>
        val currentRecord = current as a_2<T>
        val appliedRecord = applied as a_2<T>
        return if (b.a(currentRecord.c, appliedRecord.c)) current else null
    }

    final override fun toString(): String = "MutableState(value=${m_2.h(c).c})@${hashCode()}"

    class a_2<T>(c: T, l: Long) : h0_2(l) {
        @JvmField
        var c: T = c

        override fun a(record: h0_2) {
            c = (record as a_2<T>).c
        }

        /**
         * Both copies take their id from the current snapshot's g().
         */
        override fun b(): h0_2 = a_2(c, m_2.j().g())

        override fun c(l: Long): h0_2 = a_2(c, m_2.j().g())
    }
}
