/*
 * Gathers static helpers for text appending, duration conversion, pointer velocity tracking, and
 * polynomial fitting, along with a kind-switched ValueSupplier. The helpers share no state with
 * each other. fitPolynomial builds on dotProduct. updateVelocity must see every pointer event of a
 * gesture in order, because it compares each event's uptime with the one stored by the previous
 * call.
 */
package app.util

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import annotations.Marker
import com.google.android.gms.internal.measurement.o8_2
import com.google.android.gms.internal.measurement.r8_2
import com.google.android.gms.internal.measurement.u8_2
import com.google.android.gms.internal.measurement.x8_2
import com.jalvatec.kmp.channel.tag.data.model.TagDTO
import com.jalvatec.kmp.channel.tag.domain.model.TagDomain
import kotlin.jvm.functions.Function1
import geometry.Offset
import input.CoreUtils
import kotlinx.coroutines.d0_2
import layout.LayoutConstants
import app.preconditions.Preconditions
import provider.ValueProvider
import text.TextSequence
import text.TextSequenceImpl
import java.io.IOException
import kotlin.math.sqrt
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

open class MiscHelpers(@JvmField val kind: Int) : ValueSupplier, ValueProvider {

    companion object {
        /**
         * Uses the transform when one is given and appends its result as a CharSequence.
         * Otherwise, text and null are appended directly (null becomes "null" under Appendable's
         * rules), a Char is appended as one character, and anything else is appended through
         * toString.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun Appendable.appendValue(s: Any?, value: Function1<Any?, Any?>?) {
            when {
                value != null -> append(value.invoke(s) as CharSequence?)
                s == null || s is CharSequence -> append(s as CharSequence?)
                s is Char -> append(s)
                else -> append(s.toString())
            }
        }

        /**
         * Puts e in the upper 32 bits and leaves the lower 32 bits zero, so e = 1 gives
         * 4294967296.
         */
        @JvmStatic
        fun packToLong(e: Int): Long {
            val base = LayoutConstants.baseValue
            val long1 = e.toLong()
            return (long1 shl 32) or 0L
        }

        // Feeds the historical and current pointer positions, shifted by origin, into the per-axis trackers.
        @JvmStatic
        fun updateVelocity(tracker: VelocityTracker, pointerEvent: PointerInputChange, origin: Long) {
            val yTracker = tracker.b
            val xTracker = tracker.a
            // A press starts a new gesture, so both axis trackers and tracker.c are reset before
            // any sample is added.
            if (CoreUtils.isPointerPressedEvent(pointerEvent)) {
                d0_2.w(xTracker.d, null)
                xTracker.e = 0
                d0_2.w(yTracker.d, null)
                yTracker.e = 0
                tracker.c = 0L
            }
            val uptime = pointerEvent.b
            // An up event adds no position, so only the historical and current positions of press
            // and move events reach the trackers.
            if (!CoreUtils.isPointerUpEvent(pointerEvent)) {
                val historical = pointerEvent.k ?: emptyList()
                val size = historical.size
                for (i in 0 until size) {
                    val change = historical[i]
                    val changeTime = change.a
                    // Each translated Offset packs x as float bits in the upper 32 bits and y in
                    // the lower 32 bits, which is why each half is unpacked with fromBits.
                    val position = Offset.translate(change.c, origin)
                    xTracker.a(Float.fromBits((position shr 32).toInt()), changeTime)
                    yTracker.a(Float.fromBits((position and 0xffffffffL).toInt()), changeTime)
                }
                val offset = Offset.translate(pointerEvent.l, origin)
                xTracker.a(Float.fromBits((offset shr 32).toInt()), uptime)
                yTracker.a(Float.fromBits((offset and 0xffffffffL).toInt()), uptime)
            }
            if (CoreUtils.isPointerUpEvent(pointerEvent)) {
                // tracker.c holds the uptime stored at the end of the previous call, so this is
                // the gap before the up event. For example, with a last move at 1000 and an up at
                // 1050 the gap is 50, which is over 40, so the trackers are reset the same way as
                // on a press.
                val durationMillis = uptime - tracker.c
                if (durationMillis > 40L) {
                    d0_2.w(xTracker.d, null)
                    xTracker.e = 0
                    d0_2.w(yTracker.d, null)
                    yTracker.e = 0
                    tracker.c = 0L
                }
            }
            tracker.c = uptime
        }

        /**
         * Returns an operand unchanged when the other is empty, so when both are empty the result
         * is second, and a new TextSequenceImpl is built only when both have content.
         */
        @JvmStatic
        fun concat(first: TextSequence, second: TextSequence): TextSequence = when {
            first.isEmpty() -> second
            second.isEmpty() -> first
            else -> TextSequenceImpl(listOf(first, second))
        }

        /**
         * Delegates to TimeUnit.convert, which truncates toward zero and clamps to the Long range,
         * so 1500 milliseconds converts to 1 second.
         */
        @JvmStatic
        fun convertDuration(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
            val sourceTimeUnit = sourceUnit.toTimeUnit()
            val targetTimeUnit = targetUnit.toTimeUnit()
            return targetTimeUnit.convert(value, sourceTimeUnit)
        }

        @JvmStatic
        fun convertDurationUnits(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
            val sourceTimeUnit: java.util.concurrent.TimeUnit = sourceUnit.toTimeUnit()
            val targetTimeUnit: java.util.concurrent.TimeUnit = targetUnit.toTimeUnit()
            return targetTimeUnit.convert(value, sourceTimeUnit)
        }

        // Converts value in the given unit to milliseconds, capped at 4611686018427387903 (Long.MAX_VALUE / 2).
        @JvmStatic
        fun multiplyDurationSaturated(value: Long, unit: DurationUnit): Long {
            // Relies on the DurationUnit declaration order from nanoseconds to days, so ordinals 2
            // to 6 are milliseconds to days, and nanoseconds or microseconds throw.
            val millsMultiplier = when (unit.ordinal) {
                2 -> 1L
                3 -> 1000L
                4 -> 60000L
                5 -> 3600000L
                6 -> 86400000L
                else -> throw IllegalStateException("Wrong unit for millisMultiplier: $unit".toString())
            }
            if (value == 0L) {
                return 0L
            }
            if (value == 1L) {
                if (millsMultiplier <= 4611686018427387903L) {
                    return millsMultiplier
                }
            } else if (millsMultiplier == 1L) {
                if (value <= 4611686018427387903L) {
                    return value
                }
            } else {
                // The two factors have at most 64 - clz bits each, so the product is below 2^bits.
                // For example, 5 has clz 61 and 1000 has clz 54, which gives bits = 13, and the
                // product 5000 is returned directly. With bits below 63 the product is at most the
                // cap, with exactly 63 it cannot overflow but is compared with the cap, and above
                // 63 the result saturates.
                val bits = 128 - value.countLeadingZeroBits() - millsMultiplier.countLeadingZeroBits()
                if (bits < 63) {
                    return value * millsMultiplier
                }
                if (bits <= 63) {
                    val product = value * millsMultiplier
                    if (product <= 4611686018427387903L) {
                        return product
                    }
                }
            }
            return 4611686018427387903L
        }

        /**
         * Sums over left's indices, so right must be at least as long as left.
         */
        @JvmStatic
        fun dotProduct(left: FloatArray, right: FloatArray): Float =
            left.indices.fold(0.0f, { sum, i -> sum + (left[i] * right[i]) })

        @JvmStatic
        fun TagDTO.toTagDomain(): TagDomain {
            return TagDomain(id,name)
        }

        /**
         * Returns obj unchanged unless its class carries Marker. In that case it returns the value
         * of the first primitive field in declaredFields, which throws NoSuchElementException if
         * the class declares no primitive field.
         */
        @JvmStatic
        @Throws(IllegalAccessException::class, NoSuchFieldException::class)
        fun getAnnotatedPrimitiveField(obj: Any?): Any? {
            if (obj != null) {
                val annotations: Array<out Annotation> = obj.javaClass.annotations
                for (annotation in annotations) {
                    if (annotation is Marker) {
                        val primitiveField = obj.javaClass.declaredFields.first { field -> field.type.isPrimitive }
                        val declaredField = obj.javaClass.getDeclaredField(primitiveField.name)
                        declaredField.isAccessible = true
                        return declaredField.get(obj)
                    }
                }
            }
            return obj
        }

        // Least-squares polynomial fit (degree at most 2) using a Gram-Schmidt QR decomposition.
        @JvmStatic
        fun fitPolynomial(xs: FloatArray, ys: FloatArray, count: Int, result: FloatArray) {
            if (count == 0) {
                Preconditions.throwIllegalArgument("At least one point must be provided")
            }
            // Lowers the degree when there are few points, so one point fits a constant and two
            // points fit a line, and result needs degree + 1 slots, with the constant term in
            // result[0].
            val degree = 2.coerceAtMost(count - 1)
            val termCount = degree + 1
            // powers[j][i] holds xs[i] raised to j, which makes each row a column of the
            // Vandermonde matrix.
            val powers = Array<FloatArray>(termCount) { _ -> FloatArray(count) }
            for (i in 0 until count) {
                powers[0][i] = 1.0f
                for (j in 1 until termCount) {
                    powers[j][i] = (powers[j - 1][i] * xs[i])
                }
            }
            val basis = Array<FloatArray>(termCount) { _ -> FloatArray(count) }
            val diag = Array<FloatArray>(termCount) { _ -> FloatArray(termCount) }
            // Each row of basis is orthogonalised against the earlier rows and then normalised.
            // diag collects the upper-triangular R factor, whose entry [i][j] is the dot product
            // of basis row i with powers row j.
            for (i in 0 until termCount) {
                val v = basis[i]
                powers[i].copyInto(v, 0, 0, count)
                for (j in 0 until i) {
                    val v2 = dotProduct(v, basis[j])
                    for (k in 0 until count) {
                        v[k] -= (basis[j][k] * v2)
                    }
                }
                var sqrt = sqrt(dotProduct(v, v))
                // The norm is floored so that a dependent column, such as all xs being equal, does
                // not divide by zero.
                if (sqrt < 1.0E-6f) sqrt = 1.0E-6f
                val f2 = 1.0f / sqrt
                for (k in 0 until count) {
                    v[k] *= f2
                }
                for (j in 0 until termCount) {
                    diag[i][j] = if (j < i) 0.0f else dotProduct(v, powers[j])
                }
            }
            // Back-substitution solves R·result = Qᵀ·ys from the highest term down, so each step
            // can use the coefficients already found. For example, xs [0, 1, 2] with ys [1, 3, 5]
            // gives result near [1, 2, 0].
            for (k in degree downTo 0) {
                var v3 = dotProduct(basis[k], ys)
                for (l in degree downTo k + 1) {
                    v3 -= (diag[k][l] * result[l])
                }
                result[k] = (v3 / diag[k][k])
            }
        }

    }

    /**
     * kind selects the value read. 0 reads zzd from the x8_2 held in u8_2.b. 1 and 2 read zzn and
     * zzo from the r8_2 held in o8_2.b and narrow them with toInt. Any other kind returns o() from
     * that same r8_2.
     */
    override fun supply(): Any? =
        when (kind) {
            0 -> u8_2.b.get().let { x82 -> x82 as x8_2 }
                .zzd()

            1 -> o8_2.b.get().let { r82 -> r82 as r8_2 }
                .zzn()
                .let { u -> u.toInt() }

            2 -> o8_2.b.get().let { r8_22 -> r8_22 as r8_2 }
                .zzo()
                .let { u2 -> u2.toInt() }

            else -> o8_2.b.get().let { r8_23 -> r8_23 as r8_2 }.o()

        }

}
