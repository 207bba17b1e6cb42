/*
 * Groups unrelated helpers. The d0_2 instance answers fixed values for its interfaces, except zza,
 * which is chosen by kind. The companion holds static functions for formatting, sorting, array
 * copying and filling, deep equality and time arithmetic. The Parcel writers share one layout.
 * beginField writes a header int with the id and a zero length placeholder. The payload follows.
 * finishField then seeks back to patch the placeholder with the payload's byte count. Each
 * beginField must be followed by finishField on the same parcel, after the payload is written.
 */
package kotlinx.coroutines

import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.foundation.gestures.Orientation
import androidx.media3.decoder.DecoderInputBuffer
import com.google.android.gms.internal.measurement.db_2
import com.google.android.gms.internal.measurement.gb_2
import com.google.android.gms.internal.measurement.o8_2
import com.google.android.gms.internal.measurement.q9_2
import com.google.android.gms.internal.measurement.r8_2
import com.google.android.gms.internal.measurement.r9_2
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import java.util.Arrays
import java.util.Collections
import java.util.Comparator
import java.util.HashSet
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.reflect.KClass

/**
 * Only kind varies between instances, and only zza reads it.
 */
class d0_2(val kind: Int) : n4.r_2, nh.h0_2 {
    override fun a(): Boolean = true

    override fun b(
        holder: l9.a_2,
        buffer: DecoderInputBuffer,
        flags: Int,
    ): Int {
        // Sets flag 4 on the buffer and returns -4 on every call, without reading holder or flags.
        buffer.setFlags(4)
        return -4
    }

    override fun c() {
    }

    /**
     * Returns 0 for any time argument.
     */
    override fun d(time: Long): Int = 0

    override fun zza(): Any? {
        // Kind 12 converts zzk's result to Int, kind 13 returns zza from r9_2's provider, and
        // every other value, including negatives, uses db_2.
        return when (kind) {
            12 -> (o8_2.b.get() as r8_2).zzk().toInt()
            13 -> (r9_2.b.get() as q9_2).zza()
            else -> (db_2.b.get() as gb_2).zzf()
        }
    }

    companion object {
        @JvmStatic
        fun Any?.identityHex(): String {
            // Uses the identity hash, so an overridden hashCode has no effect; an identity hash of
            // 255 gives "ff".
            return Integer.toHexString(System.identityHashCode(this))
        }

        @JvmStatic
        fun iy.e_2.getValue(p: kw.j_2): Any? = invoke()

        /**
         * Providers other than sw.y_2 go through collectPackageFragments and
         * collectPackageFragmentsInto, which copy every result of b into a new list before the
         * emptiness test.
         */
        @JvmStatic
        fun sw.v_2.isPackageEmpty(fqName: sx.c_2): Boolean {
            // CoroutineDispatcher answers directly; other providers build the whole fragment list just to test
            // emptiness.
            return if (this is sw.y_2) a(fqName) else collectPackageFragments(fqName).isEmpty()
        }

        /**
         * Collects every entry of n7.a_2.c whose b() equals the name. It throws if none match and
         * returns true as soon as any match's a() is true.
         */
        @JvmStatic
        fun isWebMessageListenerSupported(): Boolean {
            // Reading the constant makes sure the feature set is initialised.
            n7.k_2.a
            val collection: Collection<n7.d_2> = Collections.unmodifiableSet(n7.a_2.c)
            val set = HashSet<n7.d_2>()
            for (feature in collection) {
                if (feature.b() == "WEB_MESSAGE_LISTENER") {
                    set.add(feature)
                }
            }
            // A name that matches no entry is an error, not a plain false.
            if (set.isEmpty()) {
                throw RuntimeException("Unknown feature WEB_MESSAGE_LISTENER")
            }
            for (feature in set) {
                // Returns on the first match that answers true; false comes only when every
                // matching entry's a() is false.
                if (feature.a()) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun h80.b_2.evaluate(): Boolean = d()

        /** Replaces each `%s` in [template] by the next argument; leftover arguments are appended in brackets. */
        @JvmStatic
        fun lenientFormat(template: String?, vararg args: Any?): String {
            // A null template becomes the text "null", so formatting still works.
            val templateText = template.toString()
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            for (index in values.indices) {
                val arg = values[index]
                // A null argument becomes "null". If an argument's toString throws, the exception
                // is logged at WARNING and replaced by a marker such as <java.lang.Object@1b threw
                // java.lang.IllegalStateException>, so one bad argument does not abort the whole
                // message.
                values[index] = if (arg == null) {
                    "null"
                } else {
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        val objectToString = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                        "<" + objectToString + " threw " + e.javaClass.name + ">"
                    }
                }
            }
            // The capacity is a guess of 16 characters per argument plus the template; 3 arguments
            // and a 20-character template give 68.
            val builder = StringBuilder(values.size * 16 + templateText.length)
            var templateStart = 0
            var i = 0
            // Placeholders are filled left to right until either the arguments or the %s
            // occurrences run out; i counts the arguments used.
            while (i < values.size) {
                val placeholderStart = templateText.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(templateText, templateStart, placeholderStart)
                builder.append(values[i])
                // Skips past the two characters of %s.
                templateStart = placeholderStart + 2
                i++
            }
            // Copies the rest of the template, including any %s that got no argument.
            builder.append(templateText, templateStart, templateText.length)
            // Arguments without a placeholder are appended; template "a %s b" with arguments 1, 2,
            // 3 gives "a 1 b [2, 3]".
            if (i < values.size) {
                builder.append(" [")
                builder.append(values[i])
                for (j in i + 1 until values.size) {
                    builder.append(", ")
                    builder.append(values[j])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        @JvmStatic
        fun sw.v_2.collectPackageFragments(fqName: sx.c_2): ArrayList<Any?> {
            // Each call gets a new list, filled by collectPackageFragmentsInto.
            val result = ArrayList<Any?>()
            collectPackageFragmentsInto(fqName, result)
            return result
        }

        @JvmStatic
        fun <T> Array<out T>.sortWith(comparator: Comparator<in T>) {
            // Arrays of size 0 or 1 are returned untouched, without calling Arrays.sort.
            if (size > 1) {
                Arrays.sort(this, comparator)
            }
        }

        @JvmStatic
        fun <T> Array<out T>.sortWith(
            comparator: Comparator<in T>,
            fromIndex: Int,
            toIndex: Int,
        ) {
            // This overload has no size shortcut. Arrays.sort throws IllegalArgumentException when
            // fromIndex > toIndex and ArrayIndexOutOfBoundsException for indices outside the
            // array.
            Arrays.sort(this, fromIndex, toIndex, comparator)
        }

        /** Multiplies two float pairs packed into the high and low 32 bits of a Long, component by component. */
        @JvmStatic
        fun multiplyPacked(first: Long, second: Long): Long {
            // High halves are multiplied with each other, then low halves; first packing (2f, 3f)
            // and second packing (4f, 0.5f) give (8f, 1.5f).
            val x = Float.fromBits((second shr 32).toInt()) * Float.fromBits((first shr 32).toInt())
            val y = Float.fromBits((second and 0xffffffffL).toInt()) * Float.fromBits((first and 0xffffffffL).toInt())
            // The low float's bits are masked before the OR, so a negative y, whose sign bit is
            // set, cannot sign-extend into the high half.
            return (y.toRawBits().toLong() and 0xffffffffL) or (x.toRawBits().toLong() shl 32)
        }

        @JvmStatic
        fun tv.a_2.toDebugString(): String {
            // ez.f_2 instances use their own toString unchanged.
            if (this is ez.f_2) {
                return toString()
            }
            // If toString throws, the fallback is the class name plus identity hex, for example
            // "Foo@1b".
            return runCatching { this.toString() + "@" + identityHex() }
                .getOrElse { javaClass.name + "@" + identityHex() }
        }

        @JvmStatic
        fun writeBundle(parcel: Parcel, id: Int, bundle: Bundle?) {
            // A null bundle writes nothing, not even a header, so the field is absent from the
            // parcel.
            if (bundle == null) {
                return
            }
            val start = beginField(id, parcel)
            parcel.writeBundle(bundle)
            finishField(start, parcel)
        }

        @JvmStatic
        fun writeByteArray(parcel: Parcel, bytes: ByteArray?) {
            if (bytes == null) {
                return
            }
            // The field id is always 2 here, while the other writers take it as a parameter.
            val start = beginField(2, parcel)
            parcel.writeByteArray(bytes)
            finishField(start, parcel)
        }

        @JvmStatic
        fun writeBinder(parcel: Parcel, id: Int, binder: IBinder?) {
            if (binder == null) {
                return
            }
            val start = beginField(id, parcel)
            parcel.writeStrongBinder(binder)
            finishField(start, parcel)
        }

        @JvmStatic
        fun writeParcelable(parcel: Parcel, id: Int, parcelable: Parcelable?, flags: Int) {
            if (parcelable == null) {
                return
            }
            val start = beginField(id, parcel)
            // writeToParcel writes straight into the field body, and finishField measures whatever
            // it wrote.
            parcelable.writeToParcel(parcel, flags)
            finishField(start, parcel)
        }

        @JvmStatic
        fun writeString(parcel: Parcel, id: Int, value: String?) {
            if (value == null) {
                return
            }
            val start = beginField(id, parcel)
            parcel.writeString(value)
            finishField(start, parcel)
        }

        @JvmStatic
        fun writeTypedArray(parcel: Parcel, id: Int, parcelables: Array<out Parcelable?>?, flags: Int) {
            if (parcelables == null) {
                return
            }
            val start = beginField(id, parcel)
            val length = parcelables.size
            // The element count comes first. Each element is then either a single 0 for null, or a
            // size slot followed by its bytes.
            parcel.writeInt(length)
            for (index in 0 until length) {
                val parcelable = parcelables[index]
                if (parcelable == null) {
                    parcel.writeInt(0)
                } else {
                    // Each element is preceded by its size, filled in after it has been written.
                    val sizePosition = parcel.dataPosition()
                    parcel.writeInt(1)
                    val elementStart = parcel.dataPosition()
                    parcelable.writeToParcel(parcel, flags)
                    val elementEnd = parcel.dataPosition()
                    // Seeks back to overwrite the 1 with the element's byte length, then returns
                    // to the end so the next element follows. An element written from position 100
                    // to 124 records 24.
                    parcel.setDataPosition(sizePosition)
                    parcel.writeInt(elementEnd - elementStart)
                    parcel.setDataPosition(elementEnd)
                }
            }
            finishField(start, parcel)
        }

        @JvmStatic
        fun writeTypedList(parcel: Parcel, id: Int, list: List<*>?) {
            if (list == null) {
                return
            }
            val start = beginField(id, parcel)
            val size = list.size
            parcel.writeInt(size)
            for (index in 0 until size) {
                // Each element is cast to Parcelable, and a non-Parcelable element throws
                // ClassCastException.
                val parcelable = list[index] as Parcelable?
                if (parcelable == null) {
                    parcel.writeInt(0)
                } else {
                    val sizePosition = parcel.dataPosition()
                    parcel.writeInt(1)
                    val elementStart = parcel.dataPosition()
                    // Flags are always 0 here, unlike writeTypedArray, which passes its flags
                    // parameter.
                    parcelable.writeToParcel(parcel, 0)
                    val elementEnd = parcel.dataPosition()
                    parcel.setDataPosition(sizePosition)
                    parcel.writeInt(elementEnd - elementStart)
                    parcel.setDataPosition(elementEnd)
                }
            }
            finishField(start, parcel)
        }

        /** Writes a field header with a length placeholder and returns the position after it. */
        @JvmStatic
        fun beginField(id: Int, parcel: Parcel): Int {
            // Sets all upper 16 bits and keeps id in the lower bits; id 5 gives 0xffff0005, and id
            // bits above 0xffff are absorbed by the mask.
            parcel.writeInt(id or 0xffff0000.toInt())
            parcel.writeInt(0)
            // The returned position is just after the placeholder, so the placeholder sits at
            // start - 4, where finishField expects it.
            return parcel.dataPosition()
        }

        /** Fills in the length placeholder written by [beginField]. */
        @JvmStatic
        fun finishField(start: Int, parcel: Parcel) {
            val end = parcel.dataPosition()
            // With start 108 and end 140, this writes 32 at position 104. It then restores
            // position 140 so that later writes continue after the field.
            parcel.setDataPosition(start - 4)
            parcel.writeInt(end - start)
            parcel.setDataPosition(end)
        }

        @JvmStatic
        fun writeHeader(parcel: Parcel, id: Int, length: Int) {
            // Packs length into the upper 16 bits and id into the lower, without masking; id 3
            // with length 8 gives 0x00080003.
            parcel.writeInt(id or (length shl 16))
        }

        @JvmStatic
        fun su.a_2.firstArgumentTypeInfo(): su.a_2 {
            // Either !! throws NullPointerException when its value is null. The cast below fails
            // when the classifier is not a KClass, and an empty argument list throws
            // IndexOutOfBoundsException.
            val kotlinType = b!!
            val argumentType = kotlinType.arguments[0].type!!
            val classifier = argumentType.classifier as KClass<*>
            return su.a_2(classifier, argumentType)
        }

        /**
         * asList wraps the array without copying, so later writes to the array show through the
         * list.
         */
        @JvmStatic
        fun <T> Array<out T>.asListView(): List<T> = asList()

        @JvmStatic
        fun checkScrollableConstraints(constraints: Long, orientation: Orientation) {
            // For Vertical the value from r1.a_2.g is checked, and for any other orientation the
            // value from r1.a_2.h. Only Int.MAX_VALUE passes the message to w.b_2.c.
            if (orientation == Orientation.Vertical) {
                if (r1.a_2.g(constraints) == Int.MAX_VALUE) {
                    w.b_2.c("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
                }
            } else if (r1.a_2.h(constraints) == Int.MAX_VALUE) {
                w.b_2.c("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
            }
        }

        @JvmStatic
        fun sw.v_2.collectPackageFragmentsInto(fqName: sx.c_2, result: ArrayList<Any?>) {
            // sw.y_2 fills result itself through c. For any other provider, every element returned
            // by b is appended.
            if (this is sw.y_2) {
                c(fqName, result)
            } else {
                result.addAll(b(fqName))
            }
        }

        @OptIn(ExperimentalUnsignedTypes::class)
        @JvmStatic
        fun <T> deepArrayEquals(a: Array<out T>?, b: Array<out T>?): Boolean {
            // The same reference, including two nulls, is equal without any element checks.
            if (a === b) return true
            if (a == null || b == null || a.size != b.size) return false
            for (i in a.indices) {
                val x = a[i]
                val y = b[i]
                // Identical elements, including two nulls, skip all type tests.
                if (x === y) continue
                if (x == null || y == null) return false
                // Nested object arrays are compared by recursion at every depth.
                if (x is Array<*> && y is Array<*>) {
                    if (!deepArrayEquals(x, y)) return false
                    continue
                }
                // Primitive and unsigned arrays compare by content only when both sides have the
                // same array type. Mismatched kinds fall through to equals.
                if (x is ByteArray && y is ByteArray) {
                    if (!x.contentEquals(y)) return false
                    continue
                }
                if (x is ShortArray && y is ShortArray) {
                    if (!x.contentEquals(y)) return false
                    continue
                }
                if (x is IntArray && y is IntArray) {
                    if (!x.contentEquals(y)) return false
                    continue
                }
                if (x is LongArray && y is LongArray) {
                    if (!x.contentEquals(y)) return false
                    continue
                }
                if (x is FloatArray && y is FloatArray) {
                    if (!x.contentEquals(y)) return false
                    continue
                }
                if (x is DoubleArray && y is DoubleArray) {
                    if (!x.contentEquals(y)) return false
                    continue
                }
                if (x is CharArray && y is CharArray) {
                    if (!x.contentEquals(y)) return false
                    continue
                }
                if (x is BooleanArray && y is BooleanArray) {
                    if (!x.contentEquals(y)) return false
                    continue
                }
                if (x is UByteArray && y is UByteArray) {
                    if (!x.contentEquals(y)) return false
                    continue
                }
                if (x is UShortArray && y is UShortArray) {
                    if (!x.contentEquals(y)) return false
                    continue
                }
                if (x is UIntArray && y is UIntArray) {
                    if (!x.contentEquals(y)) return false
                    continue
                }
                if (x is ULongArray && y is ULongArray) {
                    if (!x.contentEquals(y)) return false
                    continue
                }
                // Everything else uses equals, so an IntArray and a LongArray holding the same
                // numbers are unequal.
                if (x != y) return false
            }
            return true
        }

        @JvmStatic
        fun copyInto(destinationOffset: Int, startIndex: Int, endIndex: Int, source: ByteArray, destination: ByteArray) {
            // Copies endIndex - startIndex elements with no checks of its own; System.arraycopy
            // throws for a negative or out-of-range span.
            System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex)
        }

        @JvmStatic
        fun copyInto(destinationOffset: Int, startIndex: Int, endIndex: Int, source: IntArray, destination: IntArray) {
            System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex)
        }

        /**
         * Parameter order differs between these overloads, so each call must follow its own
         * overload's order.
         */
        @JvmStatic
        fun copyInto(source: CharArray, destination: CharArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
            System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex)
        }

        @JvmStatic
        fun copyInto(source: LongArray, destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
            System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex)
        }

        @JvmStatic
        fun copyInto(source: Array<out Any?>, destinationOffset: Int, destination: Array<out Any?>, startIndex: Int, endIndex: Int) {
            // For object arrays, arraycopy also throws ArrayStoreException when an element does
            // not fit the destination's runtime element type.
            System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex)
        }

        /** Mask 2 defaults the destination offset to 0, mask 8 the end index to the source size. */
        @JvmStatic
        fun copyIntoWithDefaults(destinationOffset: Int, endIndex: Int, mask: Int, source: IntArray, destination: IntArray) {
            // The start index is always 0 here; mask 10 (2 and 8) copies the whole source to
            // offset 0.
            copyInto(
                if ((mask and 2) != 0) 0 else destinationOffset,
                0,
                if ((mask and 8) != 0) source.size else endIndex,
                source,
                destination,
            )
        }

        /** Mask 4 defaults the start index to 0, mask 8 the end index to the source size. */
        @JvmStatic
        fun copyIntoWithDefaults(source: Array<out Any?>, startIndex: Int, destination: Array<out Any?>, endIndex: Int, mask: Int) {
            // The destination offset is always 0 here; mask 12 (4 and 8) copies the whole source.
            copyInto(
                source,
                0,
                destination,
                if ((mask and 4) != 0) 0 else startIndex,
                if ((mask and 8) != 0) source.size else endIndex,
            )
        }

        @JvmStatic
        fun copyRange(fromIndex: Int, source: ByteArray, toIndex: Int): ByteArray {
            // Only a toIndex above the size gets this message; copyOfRange itself reports a
            // negative or reversed range.
            checkToIndex(toIndex, source.size)
            return Arrays.copyOfRange(source, fromIndex, toIndex)
        }

        @JvmStatic
        fun <T> copyRange(source: Array<T>, fromIndex: Int, toIndex: Int): Array<T> {
            checkToIndex(toIndex, source.size)
            return Arrays.copyOfRange(source, fromIndex, toIndex)
        }

        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        @JvmStatic
        fun fillRange(fromIndex: Int, toIndex: Int, element: Any?, array: Array<out Any?>) {
            // Arrays.fill throws on an invalid range, and throws ArrayStoreException when element
            // does not match the array's runtime element type.
            Arrays.fill(array, fromIndex, toIndex, element)
        }

        @JvmStatic
        fun fillAll(array: IntArray, value: Int) {
            val length = array.size
            Arrays.fill(array, 0, length, value)
        }

        @JvmStatic
        fun fillAll(array: LongArray, value: Long) {
            val length = array.size
            Arrays.fill(array, 0, length, value)
        }

        @JvmStatic
        fun fillAll(array: Array<out Any?>, value: androidx.compose.ui.graphics.vector.f_2) {
            // Covers the whole array through fillRange.
            fillRange(0, array.size, value, array)
        }

        /** Mode 0 subtracts the offset from now, mode 2 adds it, mode 3 uses the target's own time. */
        @JvmStatic
        fun resolveTimeMillis(reference: cp.e0_2, target: cp.e0_2, offset: os.b_2): Long {
            val offsetValue = offset.b
            // The mode comes from target.b. If wy.c_2.a.b().f() gives 10000 and the offset is 500,
            // mode 0 yields 9500, mode 2 yields 10500, and modes other than 0, 2 and 3 yield
            // 10000.
            return when (target.b) {
                0 -> wy.c_2.a.b().f() - offsetValue.toLong()
                2 -> wy.c_2.a.b().f() + offsetValue.toLong()
                3 -> target.d
                else -> wy.c_2.a.b().f()
            }
        }

        @JvmStatic
        fun resolveTimeMillis(reference: cp.e0_2, target: cp.e0_2): Long {
            // Passes a newly constructed os.b_2 as the offset.
            return resolveTimeMillis(reference, target, os.b_2())
        }

        @JvmStatic
        fun collectTagIds(episode: Episode?): List<Any?> = buildList {
            // The episode's own tag ids come first, then its program's tag ids. Duplicates are
            // kept, and a null episode, program or tag list contributes nothing, so the result may
            // be empty.
            if (episode != null) {
                val tags = episode.tags
                if (tags != null) {
                    for (domain in tags) {
                        add(domain.id)
                    }
                }
            }
            if (episode != null) {
                val program = episode.program
                if (program != null) {
                    val tags = program.tags
                    if (tags != null) {
                        for (domain in tags) {
                            add(domain.id)
                        }
                    }
                }
            }
        }
    }
}
