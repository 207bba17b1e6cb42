package app.compose.drawops

import androidx.compose.foundation.gestures.snapping.f_2
import androidx.compose.runtime.c_2
import androidx.compose.runtime.u2
import app.compose.base.OpListBase
import app.compose.tracking.ChangeTracker

class OpBuffer : OpListBase(0) {

    /** Pushed ops. Indexed [0, opCount). */
    @PublishedApi
    internal var ops: Array<AdsController?> = arrayOfNulls(16)

    /** Int arguments of the pushed ops, stored back to back. */
    @PublishedApi
    internal var ints: IntArray = IntArray(16)

    /** Object arguments of the pushed ops, stored back to back. */
    @PublishedApi
    internal var objects: Array<Any?> = arrayOfNulls(16)

    @PublishedApi
    internal var opCount = 0

    @PublishedApi
    internal var intCount = 0

    @PublishedApi
    internal var objectCount = 0

    val isEmpty: Boolean get() = opCount == 0

    val isNotEmpty: Boolean get() = opCount != 0

    /**
     * Push an [AdsController] onto the buffer, growing the arrays as needed.
     * Use [OpWriter] after the push to fill the op's object arguments.
     */
    inline fun push(op: AdsController) {
        if (opCount == ops.size) {
            // Growth adds the current size, capped at 1024 slots, so 16 becomes 32, then 64, and
            // so on.
            ops = ops.copyOf(opCount + minOf(opCount, 1024))
        }
        val needed = intCount + op.intSize
        if (needed > ints.size) {
            // The max with needed lets one large op fit in a single growth: with 16 slots, 14 used
            // and an intSize of 40, the array grows to 54.
            ints = ints.copyOf(maxOf(ints.size + minOf(ints.size, 1024), needed))
        }
        val need2 = objectCount + op.objectSize
        if (need2 > objects.size) {
            objects = objects.copyOf(maxOf(objects.size + minOf(objects.size, 1024), need2))
        }
        // The counts advance by the op's sizes, so its arguments occupy [old count, new count).
        // OpWriter depends on this to find the last op's area.
        ops[opCount++] = op
        intCount += op.intSize
        objectCount += op.objectSize
    }

    /**
     * Run all ops in order with a read cursor, then clear the buffer.
     * A failing op gets error details attached when [errorContext] is given.
     */
    fun execute(
        applier: c_2<*>,
        slots: u2,
        rememberManager: ChangeTracker,
        errorContext: PageItemsSource?,
    ) {
        if (isNotEmpty) {
            val reader = OpReader()
            while (true) {
                val op = ops[reader.opIndex]!!
                // This is taken before run, while the reader still points at this op's arguments.
                val info = op.errorInfo(reader)
                try {
                    op.run(reader, applier, slots, rememberManager, errorContext)
                } catch (t: Throwable) {
                    // Details are attached only when a context is given. The throwable is always
                    // rethrown, and reset() is skipped, so a failed run leaves the buffer filled.
                    if (errorContext != null) {
                        f_2.U(t, OpErrorDetails(info, slots, errorContext))
                    }
                    throw t
                }
                // advance indices
                val index = reader.opIndex
                if (index >= opCount) break
                val current = ops[index]!!
                // Moving the bases past the current op's sizes points the reader at the next op's
                // arguments.
                reader.intBase += current.intSize
                reader.objectBase += current.objectSize
                reader.opIndex = index + 1
                if (reader.opIndex >= opCount) break
            }
        }
        reset()
    }

    fun reset() {
        opCount = 0
        intCount = 0
        // Only the used object slots are nulled, which drops their references. Ints hold no
        // references and are just overwritten.
        objects.fill(null, 0, objectCount)
        objectCount = 0
    }

    /**
     * Typed reader cursor passed to [AdsController.run].
     */
    inner class OpReader {
        @PublishedApi
        internal var opIndex = 0

        @PublishedApi
        internal var intBase = 0

        @PublishedApi
        internal var objectBase = 0

        /**
         * The index is relative to the current op's int base.
         */
        inline fun readInt(i: Int): Int = ints[intBase + i]

        @Suppress("UNCHECKED_CAST")
        inline fun <T> readObject(i: Int): T = objects[objectBase + i] as T
    }

    /**
     * Typed writer helper that targets the last-pushed op's object area.
     */
    object OpWriter {
        fun <T> setObject(buf: OpBuffer, index: Int, value: T) {
            // At least one op must have been pushed. The index addresses the last op's area, which
            // spans objectSize slots from its base.
            val lastOp = buf.ops[buf.opCount - 1]!!
            val base = buf.objectCount - lastOp.objectSize
            buf.objects[base + index] = value
        }

        fun <T, U> setTwoObjects(buf: OpBuffer, i1: Int, v1: T, i2: Int, v2: U) {
            val lastOp = buf.ops[buf.opCount - 1]!!
            val base = buf.objectCount - lastOp.objectSize
            buf.objects[base + i1] = v1
            buf.objects[base + i2] = v2
        }

        /**
         * This fills slots 0, 1 and 2 of the last op's object area.
         */
        fun setThreeObjects(
            buf: OpBuffer,
            v1: Any?,
            v2: Any?,
            v3: Any?
        ) {
            val lastOp = buf.ops[buf.opCount - 1]!!
            val base = buf.objectCount - lastOp.objectSize
            buf.objects[base] = v1
            buf.objects[base + 1] = v2
            buf.objects[base + 2] = v3
        }
    }
}
