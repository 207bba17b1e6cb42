/*
 * Provides a clock backed by the system's elapsed-realtime counter and a supplier whose get()
 * picks one of several measurement reads by the Int given to the constructor. The companion object
 * is a set of independent static helpers that share no state. These cover always-throwing helpers,
 * unsigned long conversion, atomic demand counters, deep Bundle equality and hashing, and float
 * pairs packed into a long. It also holds view-tree and text-layout lookups, set copies, slideshow
 * style builders and a space-padded number parser. Only two pairs call each other: g adds through
 * the saturating h, and x builds its parser from pieces made by y, while t is g's subtracting
 * counterpart on the same kind of counter.
 */
package androidx.compose.material.ripple

import common.CoreUtils
import android.os.Bundle
import android.os.SystemClock
import android.text.Layout
import android.text.TextPaint
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.compose.ui.node.LookaheadCapablePlaceable
import androidx.compose.ui.platform.u1_2
import app.preconditions.Preconditions
import app.text.ImagePathMapper
import com.google.android.gms.internal.measurement.db_2
import com.google.android.gms.internal.measurement.gb_2
import com.google.android.gms.internal.measurement.i8_2
import com.google.android.gms.internal.measurement.l8_2
import com.google.android.gms.internal.measurement.o8_2
import com.google.android.gms.internal.measurement.r8_2
import com.google.android.gms.internal.measurement.va_2
import com.google.android.gms.internal.measurement.wa_2
import com.jalvatec.kmp.editorial.data.model.ChannelPlaylistItemDTO
import app.editorial.component.ChannelPlaylistItem
import dw.ContentSource
import gv.ErrorHandler
import io.ktor.client.call.HttpClientCall
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicLong
import app.brush.ProductThemeHolder
import kotlin.collections.EmptyList
import kotlin.collections.builders.ListBuilder
import kotlin.collections.y_2
import kotlinx.coroutines.d0_2
import app.layout.LayoutDefaults
import app.design.tokens.DesignTokens
import net.jalvatec.R
import net.jalvatec.commons.designsystem.newDs.components.slideshow.SlideShowKidsContentStyle
import net.jalvatec.commons.designsystem.newDs.components.slideshow.SlideShowKidsLayoutStyle
import ng.Clock
import app.util.ValueSupplier
import pz.NumberSpanParserOperation
import pz.ParserStructure
import pz.PlainStringParserOperation
import pz.UnsignedIntConsumer
import unnamed.ActionDispatcher
import vy.StringUtils

/**
 * The constructor value a is read only by get(), so one instance always reads the same source.
 */
class q_2(@JvmField val a: Int) : Clock, ValueSupplier {

    /**
     * SystemClock.elapsedRealtime counts milliseconds since boot, including deep sleep, and is not
     * affected by wall-clock changes.
     */
    override fun elapsedRealtime(): Long {
        return SystemClock.elapsedRealtime()
    }

    // Reads the measurement flag selected by the constructor argument.
    override fun get(): Any? {
        // Any a outside 17 to 21 reaches the last branch. Only case 20 converts its result with
        // toInt(), so for that selector callers receive an Int.
        return when (a) {
            17 -> (wa_2.b.get() as va_2).zzl()
            18 -> (i8_2.b.get() as l8_2).zza()
            19 -> (o8_2.b.get() as r8_2).m()
            20 -> (o8_2.b.get() as r8_2).zzl().toInt()
            21 -> (wa_2.b.get() as va_2).zzd()
            else -> (db_2.b.get() as gb_2).zze()
        }
    }

    companion object {

        @JvmStatic
        fun A(message: String) {
            // This never returns normally; because the declared result is Unit, callers cannot use
            // it as an expression that ends control flow.
            throw IndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun B(message: String) {
            throw NoSuchElementException(message)
        }

        // Converts a long read as unsigned to a double.
        @JvmStatic
        fun C(value: Long): Double {
            // Shifting right by 11 without sign gives a non-negative part below 2^53, which a
            // double holds exactly; multiplying by 2048 restores its scale, and the low 11 bits
            // are added back. For -1 (unsigned 2^64-1) this gives 2^53-1 times 2048 plus 2047,
            // which rounds to 2^64.
            return (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)
        }

        // Formats a long read as unsigned in the given radix.
        @JvmStatic
        fun D(radix: Int, value: Long): String {
            // Non-negative values have the same digits whether read as signed or unsigned, so they
            // take the plain path.
            if (value >= 0L) {
                CoreUtils.checkRadix(radix)
                return java.lang.Long.toString(value, radix)
            }
            // Halving without sign makes the value non-negative so signed division works; doubling
            // the result gives a quotient that is at most one too small, and the remainder check
            // below corrects it. For radix 10 and value -1 this gives 1844674407370955160 with
            // remainder 15, corrected to 1844674407370955161 and 5.
            val divisor = radix.toLong()
            var quotient = ((value ushr 1) / divisor) shl 1
            var remainder = value - quotient * divisor
            if (remainder >= divisor) {
                remainder -= divisor
                quotient += 1L
            }
            CoreUtils.checkRadix(radix)
            // The corrected quotient is below 2^63, so signed formatting is right, and the
            // remainder is below the radix, so it is always exactly one digit; the result for -1
            // in radix 10 is "18446744073709551615".
            val high = java.lang.Long.toString(quotient, radix)
            CoreUtils.checkRadix(radix)
            val low = java.lang.Long.toString(remainder, radix)
            return high + low
        }

        // Skips nested cancellation wrappers and returns the first real cause.
        @JvmStatic
        fun E(e: Throwable): Throwable {
            // A CancellationException that is its own cause ends the walk with the original
            // throwable. A chain that ends in a null cause also returns the original throwable.
            var current: Throwable? = e
            while (current is CancellationException) {
                if (current == current.cause) {
                    return e
                }
                current = current.cause
            }
            if (current != null) {
                return current
            }
            return e
        }

        @JvmStatic
        fun F(bundle: Bundle, key: String?, type: Class<*>, defaultValue: Any?): Any? {
            // Bundle.get returns null both for a missing key and for a stored null, and either
            // case yields defaultValue.
            val value = bundle.get(key) ?: return defaultValue
            // Bundle values are boxed, so the type must be the boxed class; a Long stored under
            // the key passes only for java.lang.Long, and any other mismatch throws
            // IllegalStateException naming both classes.
            if (!type.isAssignableFrom(value.javaClass)) {
                val expectedName = type.canonicalName
                val actualName = value.javaClass.canonicalName
                val message = androidx.activity.n_2.g(
                    ActionDispatcher.concat(
                        "Invalid conditional user property field type. '", key,
                        "' expected [", expectedName, "] but was ["
                    ), actualName, "]"
                )
                throw IllegalStateException(message)
            }
            return value
        }

        @JvmStatic
        fun G(priority: Int) {
            Log.isLoggable("GoogleTagManager", priority)
        }

        @JvmStatic
        fun H(bundle: Bundle, value: Any) {
            // Only Double and Long keep their type; every other value, including Int and Boolean,
            // is stored as its toString() under the same "value" key, so an Int 5 becomes the
            // string "5".
            if (value is Double) {
                bundle.putDouble("value", value)
                return
            }
            if (value is Long) {
                bundle.putLong("value", value)
                return
            }
            bundle.putString("value", value.toString())
        }

        @JvmStatic
        fun I(value: Byte): Boolean {
            // Returns false for the 64 byte values -128 to -65, which are unsigned 0x80 to 0xBF,
            // and true for all others.
            return value > -65
        }

        @JvmStatic
        fun b(index: Int) {
            // Every path ends by throwing IllegalArgumentException. The index picks the parameter
            // name and the method name independently. Index 5 gives "subtype" and "assertSubtype",
            // and index 2 gives "typeCheckingProcedure" and "assertEqualTypes". Indexes 0 and 3
            // and any unlisted index fall to "a", and 0, 1, 2 and unlisted ones fall to
            // "assertEqualTypes".
            val args = arrayOfNulls<Any>(3)
            when (index) {
                1, 4 -> args[0] = "b"
                2, 7 -> args[0] = "typeCheckingProcedure"
                5, 10 -> args[0] = "subtype"
                6, 11 -> args[0] = "supertype"
                8 -> args[0] = "type"
                9 -> args[0] = "typeProjection"
                else -> args[0] = "a"
            }
            args[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl"
            when (index) {
                3, 4 -> args[2] = "assertEqualTypeConstructors"
                5, 6, 7 -> args[2] = "assertSubtype"
                8, 9 -> args[2] = "capture"
                10, 11 -> args[2] = "noCorrespondingSupertype"
                else -> args[2] = "assertEqualTypes"
            }
            val message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args)
            throw IllegalArgumentException(message)
        }

        // Packs two floats into one long, the first in the high 32 bits.
        @JvmStatic
        fun c(first: Float, second: Float): Long {
            // Raw bits keep every float exactly, NaN payloads included. The second value is masked
            // because Int.toLong sign-extends, so for c(1f, -1f) the bits 0xBF800000 would
            // otherwise fill the high half; the result is 0x3F800000BF800000.
            val high = first.toRawBits().toLong()
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        @JvmStatic
        fun d(placeable: LookaheadCapablePlaceable, line: androidx.compose.ui.layout.a_2): Int {
            // A null child is handed to Preconditions.throwIllegalState, and the child!! below
            // relies on a non-null child.
            val child = placeable.r0()
            if (child == null) {
                Preconditions.throwIllegalState("Child of $placeable cannot be null when calculating alignment line")
            }
            // Values already in y0().w() are used as they are. A key present with a null value
            // falls through to Int.MIN_VALUE without asking the child.
            if (placeable.y0().w().containsKey(line)) {
                val position = placeable.y0().w()[line] as Int?
                if (position != null) {
                    return position
                }
            } else {
                val position = child!!.W(line)
                // Int.MIN_VALUE from the child means no position, and it is passed through
                // unchanged. The j and k flags are set only around H0() and cleared right after,
                // so they are true only during that call.
                if (position != Int.MIN_VALUE) {
                    child.j = true
                    placeable.k = true
                    placeable.H0()
                    child.j = false
                    placeable.k = false
                    // B0() holds two ints in one long. An i_2 line adds the low 32 bits and any
                    // other line the high 32, so with B0() = (3 shl 32) or 7 the offsets are 7 and
                    // 3.
                    return position + (if (line is androidx.compose.ui.layout.i_2) child.B0() and 0xffffffffL
                    else child.B0() shr 32).toInt()
                }
            }
            return Int.MIN_VALUE
        }

        @JvmStatic
        fun e(parent: ViewGroup): g_2 {
            // An existing g_2 child is reused, so repeated calls on the same parent return the
            // same view while it stays attached; otherwise a new one is created and added as the
            // last child.
            for (index in 0 until parent.childCount) {
                val child = parent.getChildAt(index)
                if (child is g_2) {
                    return child
                }
            }
            return g_2(parent.context).also { parent.addView(it) }
        }

        @JvmStatic
        fun f(view: View): ViewGroup {
            var candidateView: View = view
            // A view that is already a ViewGroup is returned as it is. Otherwise the walk climbs
            // parents and throws once a parent is null or is a ViewParent that is not a View.
            while (candidateView !is ViewGroup) {
                val candidateParent = candidateView.parent
                candidateView = candidateParent as? View
                    ?: throw IllegalArgumentException(
                        "Couldn't find a valid parent for $candidateView. Are you overriding " +
                                "LocalView and providing a View that is not attached to the view hierarchy?"
                    )
            }
            return candidateView
        }

        // Adds to the counter unless it is already unbounded; returns the previous value.
        @JvmStatic
        fun g(counter: AtomicLong, amount: Long): Long {
            // Long.MAX_VALUE marks the counter as unbounded and is never changed. Otherwise the
            // compare-and-set loop retries until no other thread changed the value in between.
            // With a counter at 5 and an amount of 3, it stores 8 and returns 5.
            var current: Long
            do {
                current = counter.get()
                if (current == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
            } while (!counter.compareAndSet(current, h(current, amount)))
            return current
        }

        // Addition that saturates at Long.MAX_VALUE on overflow.
        @JvmStatic
        fun h(first: Long, second: Long): Long {
            // Both arguments are expected to be non-negative, since any negative sum is returned
            // as Long.MAX_VALUE. For example, (Long.MAX_VALUE - 1) + 2 wraps below zero and
            // becomes Long.MAX_VALUE.
            val sum = first + second
            return if (sum < 0L) Long.MAX_VALUE else sum
        }

        // Compares two bundles deeply, including nested bundles and arrays.
        @JvmStatic
        fun i(first: Bundle, second: Bundle): Boolean {
            // Equal sizes plus a match for every key of the first bundle make the bundles equal.
            // Because get returns null for absent keys, a stored null in the first only matches an
            // absent or null entry in the second.
            if (first === second) {
                return true
            }
            if (first.size() != second.size()) {
                return false
            }
            for (key in first.keySet()) {
                val value = first.get(key)
                val other = second.get(key)
                if (value !== other && value != other) {
                    if (value != null && other != null) {
                        if (value is Bundle && other is Bundle) {
                            if (!i(value, other)) {
                                return false
                            }
                            continue
                        }
                        if (value is Array<*> && other is Array<*>) {
                            // Object arrays are compared by d0_2.i; primitive arrays below are
                            // compared element by element with Arrays.equals.
                            if (!d0_2.i(value, other)) {
                                return false
                            }
                            continue
                        }
                        // Arrays of different element types, such as an IntArray against a
                        // LongArray, pass none of these checks and end at the final false.
                        if (value is ByteArray && other is ByteArray) {
                            if (!Arrays.equals(value, other)) {
                                return false
                            }
                            continue
                        }
                        if (value is ShortArray && other is ShortArray) {
                            if (!Arrays.equals(value, other)) {
                                return false
                            }
                            continue
                        }
                        if (value is IntArray && other is IntArray) {
                            if (!Arrays.equals(value, other)) {
                                return false
                            }
                            continue
                        }
                        if (value is LongArray && other is LongArray) {
                            if (!Arrays.equals(value, other)) {
                                return false
                            }
                            continue
                        }
                        if (value is FloatArray && other is FloatArray) {
                            if (!Arrays.equals(value, other)) {
                                return false
                            }
                            continue
                        }
                        if (value is DoubleArray && other is DoubleArray) {
                            if (!Arrays.equals(value, other)) {
                                return false
                            }
                            continue
                        }
                        if (value is CharArray && other is CharArray) {
                            if (!Arrays.equals(value, other)) {
                                return false
                            }
                            continue
                        }
                        if (value is BooleanArray && other is BooleanArray) {
                            if (!Arrays.equals(value, other)) {
                                return false
                            }
                            continue
                        }
                        if (value == other) {
                            continue
                        }
                    }
                    return false
                }
            }
            return true
        }

        // Hash code matching the deep comparison in i().
        @JvmStatic
        fun j(bundle: Bundle): Int {
            // Each value is folded in with the usual 31 multiplier, and key names do not take
            // part. For one key holding IntArray [1], Arrays.hashCode gives 32 and the result is
            // 1*31+32 = 63.
            var hash = 1
            for (key in bundle.keySet()) {
                val value = bundle.get(key)
                hash = hash * 31 + when (value) {
                    is Bundle -> j(value)
                    is Array<*> -> Arrays.deepHashCode(value)
                    is ByteArray -> Arrays.hashCode(value)
                    is ShortArray -> Arrays.hashCode(value)
                    is IntArray -> Arrays.hashCode(value)
                    is LongArray -> Arrays.hashCode(value)
                    is FloatArray -> Arrays.hashCode(value)
                    is DoubleArray -> Arrays.hashCode(value)
                    is CharArray -> Arrays.hashCode(value)
                    is BooleanArray -> Arrays.hashCode(value)
                    null -> 0
                    else -> value.hashCode()
                }
            }
            return hash
        }

        // Halves both floats packed in the long.
        @JvmStatic
        fun k(packed: Long): Long {
            // The high half is the first float and the low half the second, as c packs them, so
            // packing 4f and 6f and halving gives the packing of 2f and 3f.
            val first = Float.fromBits((packed shr 32).toInt()) / 2.0f
            val second = Float.fromBits((packed and 0xffffffffL).toInt()) / 2.0f
            val high = first.toRawBits().toLong()
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        @JvmStatic
        fun l(layout: Layout, offset: Int, upstream: Boolean): Int {
            // Offsets at or before the start map to the first line and offsets at or past the text
            // end map to the last line, with no layout lookup.
            if (offset <= 0) {
                return 0
            }
            if (offset >= layout.text.length) {
                return layout.lineCount - 1
            }
            var lineForOffset = layout.getLineForOffset(offset)
            val lineStart = layout.getLineStart(lineForOffset)
            val lineEnd = layout.getLineEnd(lineForOffset)
            if (lineStart == offset || lineEnd == offset) {
                if (lineStart == offset) {
                    if (upstream) {
                        lineForOffset--
                        return lineForOffset
                    }
                } else if (!upstream) {
                    lineForOffset++
                    return lineForOffset
                }
            }
            return lineForOffset
        }

        @JvmStatic
        fun m(view: View): ViewParent? {
            // The real parent wins; a ViewParent stored under the view_tree_disjoint_parent tag is
            // the fallback, and null comes back only when neither exists.
            val parent = view.parent
            if (parent != null) {
                return parent
            }
            val tag = view.getTag(R.id.view_tree_disjoint_parent)
            if (tag is ViewParent) {
                return tag
            }
            return null
        }

        @JvmStatic
        fun n(composer: androidx.compose.runtime.Composer): SlideShowKidsContentStyle {
            // The constructor arguments are positional. primary fills the second and sixth slots,
            // and the last four slots take small, medium, small, medium, so any reordering
            // silently swaps values.
            val tokens = ProductThemeHolder.current(composer)
            val sizes = tokens.sizes
            val colors = tokens.colors
            val neutral = colors.neutral
            val spacing = tokens.spacing
            val primary = colors.brand.primary
            val small = spacing.small
            val medium = spacing.medium
            return SlideShowKidsContentStyle(
                sizes.cornerRadius, primary, neutral.dark, neutral.light, neutral.muted, primary,
                tokens.typography.caption, colors.surface.background, sizes.borderWidth, small, medium,
                small, medium
            )
        }

        @JvmStatic
        fun o(composer: androidx.compose.runtime.Composer): SlideShowKidsLayoutStyle {
            // The token lookup is cast to DesignTokens, so a different object under localTokens
            // throws ClassCastException. The item height is divided by 1.5, so 48 becomes 32, and
            // the icon size is passed both whole and divided by 1.5.
            val tokens = composer.L(ProductThemeHolder.localTokens) as DesignTokens
            val spacing = tokens.spacing
            val extraSmall = spacing.extraSmall
            val tiny = spacing.tiny
            val large = spacing.large
            val horizontalPadding = LayoutDefaults.horizontalPadding
            val medium = spacing.medium
            val itemHeight = LayoutDefaults.itemHeight / 1.5f
            val iconSize = tokens.sizes.iconSize
            val limits = tokens.breakpoints.limits
            val compact = limits.compact
            val regular = limits.medium
            val expanded = limits.expanded
            val wide = limits.large
            return SlideShowKidsLayoutStyle(
                extraSmall, tiny, extraSmall, tiny, tiny, large, extraSmall, extraSmall, medium,
                itemHeight, iconSize, iconSize / 1.5f, extraSmall, compact, regular, expanded, wide
            )
        }

        // Copy of the set without the first occurrence of the element.
        @JvmStatic
        fun <T> q(set: Set<T>, element: T): LinkedHashSet<T> {
            // A set holds at most one equal element, so this drops that element and keeps the rest
            // in the input's iteration order: {a, b, c} without b gives {a, c}.
            val result = LinkedHashSet<T>(y_2.E(set.size))
            var removed = false
            for (item in set) {
                var keep = true
                if (!removed && item == element) {
                    removed = true
                    keep = false
                }
                if (keep) {
                    result.add(item)
                }
            }
            return result
        }

        @JvmStatic
        fun <T> r(set: Set<T>, elements: Iterable<T>): LinkedHashSet<T> {
            // The capacity is sized from the collection's count when known; a plain iterable has
            // no size, so twice the set size is used as a guess.
            val count: Int? = if (elements is Collection<*>) {
                elements.size
            } else {
                null
            }
            val capacity = if (count != null) {
                set.size + count
            } else {
                set.size * 2
            }
            val result = LinkedHashSet<T>(y_2.E(capacity))
            // The original set's elements come first in iteration order, and the new elements are
            // added after them by p_2.N.
            result.addAll(set)
            kotlin.collections.p_2.N(result, elements)
            return result
        }

        @JvmStatic
        fun <T> s(set: Set<T>, element: T): LinkedHashSet<T> {
            // LinkedHashSet.add leaves an already present element in its old position, so the
            // element lands at the end only when it is new.
            val result = LinkedHashSet<T>(y_2.E(set.size + 1))
            result.addAll(set)
            result.add(element)
            return result
        }

        // Subtracts produced items from the requested count, reporting overproduction.
        @JvmStatic
        fun t(counter: AtomicLong, produced: Long) {
            // Long.MAX_VALUE means unbounded and is left as it is. When more is produced than
            // requested, the error goes to ErrorHandler.onError and 0 is stored. With 3 requested
            // and 5 produced, -2 is reported and the counter becomes 0. A failed compare-and-set
            // retries the loop, so the same error can be reported more than once.
            var current: Long
            var next: Long
            do {
                current = counter.get()
                if (current == Long.MAX_VALUE) {
                    return
                }
                next = current - produced
                if (next < 0L) {
                    ErrorHandler.onError(
                        IllegalStateException(
                            androidx.compose.animation.g_2.B(next, "More produced than requested: ")
                        )
                    )
                    next = 0L
                }
            } while (!counter.compareAndSet(current, next))
        }

        @JvmStatic
        fun u(call: HttpClientCall, content: ContentSource): io.ktor.client.call.a_2 {
            // The new call object is built first because both of its parts take it as an argument.
            // b_2 wraps the original request, and c_2 combines the original response, the new
            // content and the headers read before.
            val headers = call.d().a()
            val client = call.a
            val wrapped = io.ktor.client.call.a_2(client)
            val request = call.c()
            wrapped.b = io.ktor.client.call.b_2(wrapped, request)
            val response = call.d()
            wrapped.c = io.ktor.client.call.c_2(wrapped, response, content, headers)
            return wrapped
        }

        // Applies an alpha in [0, 1] to the paint; NaN leaves it unchanged.
        @JvmStatic
        fun v(paint: TextPaint, alpha: Float) {
            // Values are clamped to 0 to 1 and scaled to 0 to 255 with rounding: 0.5 gives
            // round(127.5) = 128, 1.7 gives 255 and -0.2 gives 0.
            if (!alpha.isNaN()) {
                var value = alpha
                if (value < 0.0f) {
                    value = 0.0f
                }
                paint.alpha = Math.round((if (value > 1.0f) 1.0f else value) * 255)
            }
        }

        @JvmStatic
        fun <T> w(element: T): Set<T> {
            // Collections.singleton returns an immutable set, so trying to add to it throws
            // UnsupportedOperationException.
            return Collections.singleton(element)
        }

        // Builds a number parser that accepts optional left padding with spaces.
        @JvmStatic
        fun x(
            minDigits: Int?,
            maxDigits: Int?,
            spacePadding: Int?,
            setter: kotlinx.datetime.internal.format.b_2,
            name: String,
            withMinus: Boolean
        ): ParserStructure<Any?> {
            // minDigits must not be null, since !! throws otherwise. All lengths here count the
            // minus sign when withMinus is set, and a null maxDigits leaves the length unbounded.
            var current = minDigits!! + (if (withMinus) 1 else 0)
            val maxLength: Int
            if (maxDigits != null) {
                var length: Int = maxDigits
                if (withMinus) {
                    length++
                }
                maxLength = length
            } else {
                maxLength = Int.MAX_VALUE
            }
            val padding: Int = spacePadding ?: 0
            val limit = Math.min(maxLength, padding)
            // When the padding width does not exceed the minimum length, no padding alternative is
            // needed and a single number of minLength to maxLength characters is returned.
            if (current >= limit) {
                return y(withMinus, setter, name, current, maxLength)
            }
            var structure = y(withMinus, setter, name, current, current)
            // Each round accepts either a number of exactly the new length or one space followed
            // by the previous structure. For minDigits 1, padding 3 and no minus, this accepts
            // "123", " 12" and "  1".
            while (current < limit) {
                val empty = EmptyList.a
                current++
                val next = y(withMinus, setter, name, current, current)
                val spaceOperations = u1_2.v(PlainStringParserOperation<Any?>(" "))
                val alternatives = u1_2.w(
                    next,
                    androidx.collection.c_2.h(u1_2.w(ParserStructure<Any?>(spaceOperations, empty), structure))
                )
                structure = ParserStructure(empty, alternatives)
            }
            // Every accepted form is shorter than the padding, so the leftover width is a fixed
            // run of spaces. For maxDigits 2 and padding 4, two spaces are always required before
            // the padded forms.
            if (padding > maxLength) {
                val spaces = StringUtils.repeat(padding - maxLength, " ")
                val spaceOperations = u1_2.v(PlainStringParserOperation<Any?>(spaces))
                val empty = EmptyList.a
                return androidx.collection.c_2.h(u1_2.w(ParserStructure<Any?>(spaceOperations, empty), structure))
            }
            if (padding == maxLength) {
                return structure
            }
            val empty = EmptyList.a
            // Numbers longer than the padding need no spaces, so they are accepted directly. In
            // the example above, four or more digits without leading spaces are also accepted.
            val alternatives = u1_2.w(y(withMinus, setter, name, padding + 1, maxLength), structure)
            return ParserStructure(empty, alternatives)
        }

        @JvmStatic
        fun y(
            withMinus: Boolean,
            setter: kotlinx.datetime.internal.format.b_2,
            name: String,
            minLength: Int,
            maxLength: Int
        ): ParserStructure<Any?> {
            // At least one digit must fit after the optional sign, so maxLength must be 1 or more,
            // or 2 or more with a minus; otherwise the check throws IllegalStateException.
            if (maxLength < (if (withMinus) 1 else 0) + 1) {
                throw IllegalStateException("Check failed.")
            }
            val builder: ListBuilder<Any?> = u1_2.d()
            if (withMinus) {
                builder.add(PlainStringParserOperation<Any?>("-"))
            }
            // The digit bounds exclude the sign. With withMinus, minLength 2 and maxLength 3, the
            // parser expects "-" followed by 1 to 2 digits.
            builder.add(
                NumberSpanParserOperation<Any?>(
                    u1_2.v(
                        UnsignedIntConsumer<Any?>(
                            minLength - (if (withMinus) 1 else 0),
                            maxLength - (if (withMinus) 1 else 0),
                            setter,
                            name,
                            withMinus
                        )
                    )
                )
            )
            val operations = builder.s()
            val empty = EmptyList.a
            return ParserStructure(operations, empty)
        }

        @JvmStatic
        fun z(message: String) {
            // This always throws and never returns, like A and B.
            throw IllegalArgumentException(message)
        }
    }
}
