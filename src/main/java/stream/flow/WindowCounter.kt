/*
 * Counts, for one stream id, the units sent and the units acknowledged. update adds both under the
 * instance lock and rejects negative inputs or acknowledging more than was sent.
 */
package stream.flow

class WindowCounter(val streamId: Int) {
    var total: Long = 0L
        private set
    var acknowledged: Long = 0L
        private set
    val unacknowledged: Long
        @Synchronized get() = total - acknowledged

    @Synchronized
    fun update(sent: Long = 0L, acked: Long = 0L) {
        check(sent >= 0L)
        check(acked >= 0L)

        total += sent
        val total = total
        acknowledged += acked

        // The sums are applied before this check. With total 10 and acknowledged 4, update(acked =
        // 7) makes acknowledged 11 and throws IllegalStateException with both values already
        // stored.
        check(acknowledged <= total)
    }

    override fun toString(): String {
        return "WindowCounter(streamId=$streamId, " +
            "total=$total, " +
            "acknowledged=$acknowledged, " +
            "unacknowledged=$unacknowledged" +
            ")"
    }
}
