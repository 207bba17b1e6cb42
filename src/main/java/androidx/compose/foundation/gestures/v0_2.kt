/*
 * Provides one function object whose behaviour is chosen by the tag a, which is set by the public
 * constructor used. Tag 0 advances an animation held in an x0_2 by one frame and passes the amount
 * consumed in that frame to the callback b. Tag 1 takes a lazy-list scope and registers every
 * element of a list as an item, with key, content type and a composable content lambda built from
 * the list, b and c.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.d2_2
import androidx.compose.animation.core.k_2
import androidx.compose.foundation.lazy.e0_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import lazyitems.LazyRowItemContent
import net.jalvatec.features.home.homemain.editorialcomponent.IndexedItemCallback
import net.jalvatec.features.home.homemain.editorialcomponent.ListIndexGetter
import kotlin.math.roundToLong

/**
 * The public constructors fix the tag, x0_2 giving 0 and a List giving 1, so d always has the type
 * the matching branch casts it to.
 */
class v0_2 : (Any?) -> Any? {
    @JvmField val a: Int
    @JvmField val d: Any?
    @JvmField val c: Float
    @JvmField val b: (Any?) -> Any?

    constructor(d: x0_2, c: Float, b: (Any?) -> Any?) : this(0, d, c, b)

    constructor(d: List<*>, b: (Any?) -> Any?, c: Float) : this(1, d, c, b)

    private constructor(a: Int, d: Any?, c: Float, b: (Any?) -> Any?) {
        this.a = a
        this.d = d
        this.c = c
        this.b = b
    }

    override fun invoke(value: Any?): Any? {
        when (this.a) {
            // Expects the frame time in nanoseconds as the argument.
            0 -> {
                val n = d as x0_2
                val newFrameNanos = value as Long
                // Long.MIN_VALUE in n.b marks that no frame has been seen yet, so the first frame
                // measures its play time from itself.
                if (n.b == Long.MIN_VALUE) {
                    n.b = newFrameNanos
                }

                val remainingVector = k_2(n.e)
                // When c is zero, the play time comes from n.a.h. Otherwise it is the time since
                // the last recorded frame divided by c, so 16,000,000 ns with c = 2 gives
                // 8,000,000.
                val playTime = if (c == 0f) n.a.h(
                    k_2(
                        n.e
                    ), x0_2.f, n.c
                ) else ((newFrameNanos - n.b) / c).roundToLong()

                val zero = x0_2.f
                val newRemaining =
                    n.a.i(
                        playTime,
                        remainingVector,
                        zero,
                        n.c
                    ).a

                // n.c is replaced by n.a.f for the same inputs, so the next frame starts from this
                // frame's result.
                n.c =
                    n.a.f(
                        playTime,
                        remainingVector,
                        zero,
                        n.c
                    )
                // Storing the frame time makes the next play time measure only the gap since this
                // frame.
                n.lastFrame(newFrameNanos)
                val remaining = n.e
                n.e = newRemaining
                // The callback receives the drop in the remaining value during this frame: a
                // remaining value of 100 that falls to 60 passes 40.
                b.invoke(remaining - newRemaining)
            }

            else -> {
                val items = d as List<Any?>
                val scope = value as e0_2
                val keyFactory = d2_2(11)
                val size = items.size
                val key = IndexedItemCallback(2, keyFactory, items)
                val contentType = ListIndexGetter(items, 1)
                val content = LazyRowItemContent(items, b, c)
                // All list.size items are registered in one call, and the lambdas look up entries
                // by index in the same list.
                scope.c(size, key, contentType, ComposableLambdaImpl(802480018, content, true))
            }
        }

        return Unit
    }

    private fun x0_2.lastFrame(frameNanos: Long) {
        b = frameNanos
    }
}
