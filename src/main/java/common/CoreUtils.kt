/*
 * Collects small stateless helpers used across the app, together with a class whose overrides do
 * little or nothing. Most helpers are companion functions or extensions that compute a result from
 * their arguments alone. They cover argument and state checks that throw standard exceptions,
 * text-layout and pointer-geometry calculations, escaping bytes as text, and building stream
 * wrappers around sockets and input streams. A few wrap another call with a fixed policy, such as
 * restoring a context in a finally block or resolving a database implementation class by naming
 * convention. No helper keeps state between calls, so they can be used in any order.
 */
package common

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.compose.animation.core.m1_2
import androidx.compose.ui.input.pointer.q_2
import androidx.compose.ui.text.style.ResolvedTextDirection
import com.google.android.gms.internal.atv_ads_framework.zzcn
import com.google.android.gms.internal.measurement.b1_2
import ez.y_2
import f1.b0_2
import g70.c0_2
import g70.f0_2
import g70.g0_2
import g70.h0_2
import java.io.IOException
import java.io.InputStream
import java.net.Socket
import java.util.Locale
import kotlinx.coroutines.DispatchException
import kotlinx.serialization.SerializationException
import n.m0_2
import net.jalvatec.R
import u3.z_2

/**
 * Meets two interfaces with minimal behaviour: j and m do nothing, q ignores its size and lifetime
 * limits and returns a fresh w4.k_2, and a reports the wall-clock time in milliseconds.
 */
class CoreUtils : ng.a_2, w4.o_2 {

    override fun j() = Unit

    override fun m(pool: w4.b0_2) = Unit

    override fun q(maxSize: Int, maxLifeInMin: Int): w4.g0_2 = w4.k_2()

    override fun a(): Long = System.currentTimeMillis()

    companion object {

        @JvmStatic
        fun loadDrawable(context: Context, resId: Int): Drawable? {
            return m0_2.d().f(context, resId)
        }

        // Picks the direction for a caret at offset. Empty text always uses layout.i. Otherwise
        // layout.a is used when the bidi level at offset matches the level of a neighbour, and
        // layout.i when it differs from both. For example, offset 2 whose level equals the level
        // at offset 1 takes layout.a.
        @JvmStatic
        fun resolveCursorDirection(
            layout: b0_2,
            offset: Int
        ): ResolvedTextDirection {
            val segmentation = layout.a
            val bidi = layout.b
            val char = segmentation.a.b
            val isEmptyText = char.isEmpty()
            if (isEmptyText) return layout.i(offset)

            val level = bidi.d(offset)
            // The offset != 0 and offset != length guards keep the neighbour offsets between 0 and
            // the text length.
            val isSameLevelAsPrev = offset != 0 &&
                level == bidi.d(offset - 1)
            val isSameLevelAsNext = offset != char.length &&
                level == bidi.d(offset + 1)

            return if (isSameLevelAsPrev ||
                isSameLevelAsNext) {
                layout.a(offset)
            } else layout.i(offset)
        }

        @JvmStatic
        fun androidx.compose.runtime.j_2.invokeComposable(
            composable: kotlin.jvm.functions.Function2<androidx.compose.runtime.j_2, Int, Unit>
        ) {
            composable.invoke(this, 1)
        }

        // Returns true when the pointer position lies outside the rectangle from 0 to width and 0
        // to height, widened by the padding on every side.
        @JvmStatic
        fun q_2.isDragBeyondSlop(
            size: Long,
            extendedTouchPadding: Long
        ): Boolean {
            // Touch pointers get the extended padding, other pointer types do not.
            val isTouch = if (this.i == 1) 1 else 0
            val position = this.c
            // Position and padding each pack two floats into one Long, with x in the high 32 bits
            // and y in the low 32 bits; size packs two ints the same way. For example, with width
            // 100 and touch padding 10, x = 105 is inside and x = 111 is outside; for a non-touch
            // pointer, 105 is already outside.
            val x = Float.fromBits((position shr 32).toInt())
            val y = Float.fromBits((position and 0xffffffffL).toInt())
            val paddingX = Float.fromBits((extendedTouchPadding shr 32).toInt()) * isTouch
            val paddingY = Float.fromBits((extendedTouchPadding and 0xffffffffL).toInt()) * isTouch
            val width = (size shr 32).toInt()
            val height = (size and 0xffffffffL).toInt()
            // Uses the non-short-circuit or, so all four comparisons are evaluated; a point
            // exactly on an edge counts as inside.
            return (x > width + paddingX) or (x < -paddingX) or (y < -paddingY) or
                (y > height + paddingY)
        }

        // Accepts both Java whitespace and Unicode space separators, so a no-break space, which
        // isWhitespace rejects, still returns true.
        @JvmStatic
        fun Char.isWhitespaceChar(): Boolean =
            Character.isWhitespace(this) || Character.isSpaceChar(this)

        // Computes the change from the previous position g to the current position c with
        // r0.c_2.g, but returns 0 instead when reverseScrolling is false and b() is true.
        @JvmStatic
        fun q_2.getScrollDelta(reverseScrolling: Boolean): Long {
            val previousPosition = this.g
            val delta = r0.c_2.g(this.c, previousPosition)
            if (!reverseScrolling && b()) {
                return 0L
            }
            return delta
        }

        @JvmStatic
        @Throws(IOException::class)
        fun Socket.createSocketWriter(): g70.c_2 {
            val socket = this
            // One timeout object built from the socket is shared by the returned wrapper and the
            // stream adapter, so both work with the same timeout instance.
            val timeout = h70.g_2(socket)
            val outputStream = socket.getOutputStream()
            return g70.c_2(timeout, g70.w_2(outputStream, timeout))
        }

        @JvmStatic
        @Throws(IOException::class)
        fun Socket.createSocketReader(): g70.d_2 {
            val socket = this
            // Uses the same arrangement as the writer, applied to the socket's input stream.
            val timeout = h70.g_2(socket)
            val inputStream = socket.getInputStream()
            return g70.d_2(timeout, g70.r_2(inputStream, timeout))
        }

        @JvmStatic
        fun InputStream.createStreamReader(): g70.r_2 {
            // Unlike the socket readers, this uses a fresh h0_2 that is not tied to any socket.
            return g70.r_2(this, h0_2())
        }

        // Always throws SerializationException. A null className gives the missing-discriminator
        // message; otherwise the message names the subclass and explains how to register its
        // serializer.
        @JvmStatic
        fun throwSubclassNotFound(className: String?, baseClass: kw.d_2<*>) {
            val scopeDetails = "in the polymorphic scope of '${baseClass.w()}'"
            val msg = if (className == null) {
                "Class discriminator was missing and no default serializers were registered $scopeDetails."
            } else {
                buildString {
                    append("Serializer for subclass '$className' is not found ")
                    append(scopeDetails)
                    append(".\n")
                    append("Check if class with serial name '$className' exists and serializer is registered in a corresponding SerializersModule.\n")
                    append("To be registered automatically, class '$className' has to be '@Serializable', and the base class '${baseClass.w()}' has to be sealed and '@Serializable'.")
                }
            }
            throw SerializationException(msg)
        }

        // Formats with Locale.US so that alpha always uses a dot as the decimal separator; for
        // example, 0x80FF0000 gives rgba(255,0,0,0.502), since 128 / 255 rounds to 0.502.
        @JvmStatic
        fun colorToRgbaString(color: Int): String {
            @Suppress("UNUSED_VARIABLE")
            val ignored = z_2.a_5
            return String.format(
                Locale.US, "rgba(%d,%d,%d,%.3f)",
                Color.red(color),
                Color.green(color),
                Color.blue(color),
                Color.alpha(color) / 255.0
            )
        }

        // Empty input is checked first because an empty code would also fail the length test; for
        // example, abc gives wrong_code_entered and abcd gives null.
        @JvmStatic
        fun validateCodeLength(code: String): Int? {
            val isEmptyState = code.isEmpty()
            val isInvalidSize = code.length < 4

            return if (isEmptyState) R.string.empty_code
            else if (isInvalidSize) R.string.wrong_code_entered
            else null
        }

        // Runs the block undispatched in the given context and restores the thread context afterwards.
        @JvmStatic
        fun invokeWithFrameTracking(
            context: kotlin.coroutines.d_2,
            value: Any?,
            countOrElement: Any?,
            block: kotlin.jvm.functions.Function2<Any?, Any?, Any?>,
            completion: tv.a_2<Any?>
        ): Any? {
            // The state returned by y_2.c is handed back to y_2.a in the finally block, so it is
            // restored whether the block returns or throws.
            val oldState = y_2.c(context, countOrElement)
            try {
                val realCompletion = kotlinx.coroutines.flow.internal.p_2(completion, context)
                return when {
                    !m1_2.isNotNull(block) -> b1_2.L(block, value, realCompletion)
                    else -> block.invoke(value, realCompletion)
                }
            } finally {
                y_2.a(context, oldState)
            }
        }

        @JvmStatic
        fun zzcn.escapeBytes(): String {
            // Builds a C-style escaped string. The named control characters, quotes and backslash
            // get two-character escapes, printable ASCII from 0x20 to 0x7e is copied as it is, and
            // any other byte becomes a backslash followed by three octal digits.
            val builder = StringBuilder(d())
            for (i in 0 until d()) {
                val byte = a(i)
                when (byte.toInt()) {
                    0x07 -> builder.append("\\a")
                    '\b'.code -> builder.append("\\b")
                    '\t'.code -> builder.append("\\t")
                    '\n'.code -> builder.append("\\n")
                    0x0b -> builder.append("\\v")
                    '\u000c'.code -> builder.append("\\f")
                    '\r'.code -> builder.append("\\r")
                    '\"'.code -> builder.append("\\\"")
                    '\''.code -> builder.append("\\\'")
                    '\\'.code -> builder.append("\\\\")
                    else -> {
                        if (byte >= 0x20 && byte <= 0x7e) {
                            builder.append(byte.toInt().toChar())
                        } else {
                            // Bytes are signed, so values above 0x7f arrive negative and end up
                            // here; the masks still pick the right bits, so 0xFF (-1) gives \377
                            // and 0x01 gives \001.
                            builder.append('\\')
                            builder.append((0x30 + (byte.toInt() ushr 6 and 0x03)).toChar())
                            builder.append((0x30 + (byte.toInt() ushr 3 and 0x07)).toChar())
                            builder.append((0x30 + (byte.toInt() and 0x07)).toChar())
                        }
                    }
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun ByteArray.createByteChannel(): io.ktor.utils.io.j_2 {
            val content = this
            val packet = rz.a_2()
            // Writes all content.size bytes into the packet before wrapping the packet in the
            // channel.
            packet.r(content.size, content)
            return io.ktor.utils.io.j_2(packet)
        }

        @JvmStatic
        fun TextView.formatTime(date: Long): String {
            return l9.a_2(context).b(date)
        }

        // Maps an offset against the range from rangeStart to rangeEnd according to reverseLines.
        // For an empty or inverted range it returns 0 when reversed, and otherwise rangeEnd -
        // rangeStart, which is zero or negative.
        @JvmStatic
        fun resolveOffsetInRange(
            offset: Int,
            rangeStart: Int,
            rangeEnd: Int,
            reverseLines: Boolean
        ): Int {
            val rangeEmpty = rangeStart >= rangeEnd
            if (rangeEmpty) {
                return if (reverseLines) {
                    0
                } else {
                    rangeEnd - rangeStart
                }
            }

            // Forward case: an offset at or after rangeStart is shifted by it, so start 10, end 20
            // and offset 15 give 5. An offset before the start gives 0 if it is at least the range
            // length and the offset itself otherwise, so offset 3 gives 3.
            val firstCheck = if (!reverseLines) {
                rangeStart <= offset
            } else {
                rangeEnd - rangeStart > offset
            }

            if (firstCheck) {
                if (!reverseLines) {
                    return offset - rangeStart
                }
            } else {
                // Reverse case: an offset below the range length is returned unchanged. Otherwise
                // an offset below rangeStart gives the range length, and an offset at or past
                // rangeStart is shifted by it, so start 10, end 20 and offset 12 give 2.
                val secondCheck = if (reverseLines) {
                    rangeStart > offset
                } else {
                    rangeEnd - rangeStart <= offset
                }
                if (secondCheck) {
                    return if (!reverseLines) {
                        0
                    } else {
                        rangeEnd - rangeStart
                    }
                }
                if (reverseLines) {
                    return offset - rangeStart
                }
            }
            return offset
        }

        @JvmStatic
        fun f0_2.toBufferedSink(): g70.b0_2 {
            return g70.b0_2(this)
        }

        @JvmStatic
        fun g0_2.toBufferedSource(): c0_2 {
            return c0_2(this)
        }

        // True only when h is false and d is true, the opposite pairing to isPointerUpEvent.
        @JvmStatic
        fun q_2.isPointerPressedEvent(): Boolean =
            !h && d

        //Up as in lifted in Pressed -> Up
        @JvmStatic
        fun q_2.isPointerUpEvent(): Boolean =
            h && !d

        // Applies the same test as isPointerUpEvent and also requires b() to be false.
        @JvmStatic
        fun q_2.isPointerReleasedEvent(): Boolean {
            return !b() && h && !d
        }

        @JvmStatic
        fun checkArgumentWithMessage(
            ifFalseString: String?,
            condition: Boolean
        ) {
            if (condition.not()) {
                // Calling toString on a null message yields the text null instead of failing.
                throw IllegalArgumentException(ifFalseString.toString())
            }
        }

        @JvmStatic
        fun checkArgument(condition: Boolean) {
            if (condition.not()) {
                throw IllegalArgumentException()
            }
        }

        // Valid indices run from 0 to size - 1, so size 0 rejects every index.
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException()
            }
        }

        @JvmStatic
        fun checkNotNull(reference: Any?, errorMessage: String?): Unit {
            if (reference == null) {
                throw NullPointerException(errorMessage)
            }
        }

        @JvmStatic
        fun checkRadix(radix: Int) {
            // Accepts 2 through 36 inclusive; for example, 1 and 37 both throw.
            if (radix !in 2..36) {
                throw IllegalArgumentException(
                    "radix $radix was not in valid range ${jw.h(2, 36, 1)}"
                )
            }
        }

        @JvmStatic
        fun checkStateWithMessage(
            ifFalseString: String?,
            condition: Boolean
        ) {
            if (condition.not()) {
                throw IllegalStateException(ifFalseString.toString())
            }
        }

        @JvmStatic
        fun checkState(condition: Boolean) {
            if (condition.not()) {
                throw IllegalStateException()
            }
        }

        @JvmStatic
        fun checkStateNotNull(value: Any?) {
            if (value == null) {
                throw IllegalStateException()
            }
        }

        @JvmStatic
        fun checkStateNotNullWithMessage(
            value: Any?,
            message: String?
        ) {
            if (value == null) {
                throw IllegalStateException(message)
            }
        }

        @JvmStatic
        fun checkWindowSizeAndStep(size: Int, step: Int) {
            if (size <= 0 || step <= 0) {
                // When size and step are both invalid and equal, only size is named: size 0 and
                // step 0 give the short message, while size 0 and step 3 give the long one.
                val msg = if (size != step) {
                    "Both size $size and step $step must be greater than zero."
                } else {
                    "size $size must be greater than zero."
                }
                throw IllegalArgumentException(msg)
            }
        }

        @JvmStatic
        fun tv.a_2<Any?>.resumeWithException(exception: Throwable) {
            // A DispatchException is unwrapped to its cause; the !! throws NullPointerException if
            // there is no cause.
            val result = if (exception is DispatchException)
                exception.cause!!
            else exception

            // Resumes the continuation with the failure and then rethrows the same throwable, so
            // the caller sees it too.
            resumeWith(kotlin.b_2.a(result))
            throw result
        }

        @JvmStatic
        fun charsEqualIgnoringCase(first: Char, second: Char, ignoreCase: Boolean): Boolean {
            if (first == second) return true
            if (!ignoreCase) return false

            // Also comparing the lowercase forms of the uppercase characters catches characters
            // whose uppercase forms differ while their lowercase forms match.
            val firstUpper = first.uppercaseChar()
            val secondUpper = second.uppercaseChar()
            return firstUpper == secondUpper ||
                    firstUpper.lowercaseChar() == secondUpper.lowercaseChar()
        }

        @JvmStatic
        fun <T> findAndInstantiateDatabase(klass: Class<T>): T {
            // Follows Room's naming convention: the part of the name after the package has its
            // dots replaced by underscores and gets _Impl appended, so a.b.Outer.Db resolves to
            // a.b.Outer_Db_Impl. A class in the default package gets no package prefix.
            val fullPackage = klass.`package`?.name ?: ""
            val name = klass.canonicalName
            val postPackageName = if (fullPackage.isEmpty()) {
                name
            } else {
                name.substring(fullPackage.length + 1)
            }
            val implName = postPackageName.replace('.', '_') + "_Impl"
            try {
                val finalClassName = if (fullPackage.isEmpty()) {
                    implName
                } else {
                    "$fullPackage.$implName"
                }
                @Suppress("UNCHECKED_CAST")
                val aClass = Class.forName(
                    finalClassName, true,
                    klass.classLoader
                ) as Class<T>
                // Needs a no-argument constructor. Only the three caught exceptions are rewrapped;
                // others, such as NoSuchMethodException or InvocationTargetException, reach the
                // caller unchanged.
                return aClass.getDeclaredConstructor().newInstance()
            } catch (e: ClassNotFoundException) {
                throw RuntimeException(
                    "Cannot find implementation for ${klass.canonicalName}. $implName does not exist. Is Room annotation processor correctly configured?",
                    e
                )
            } catch (e: IllegalAccessException) {
                throw RuntimeException(
                    "Cannot access the constructor ${klass.canonicalName}", e
                )
            } catch (e: InstantiationException) {
                throw RuntimeException(
                    "Failed to create an instance of ${klass.canonicalName}", e
                )
            }
        }

        // Returns bit flags: 1 is set when fontWeight is at least v_2.d, and 2 is set when
        // fontStyle equals 1. A weight at or above v_2.d with fontStyle 1 gives 3, and a lower
        // weight with any other style gives 0.
        @JvmStatic
        fun computeFontSynthesis(
            fontWeight: androidx.compose.ui.text.font.v_2,
            fontStyle: Int
        ): Int = if (fontWeight >= androidx.compose.ui.text.font.v_2.d) {
            if (fontStyle == 1) 3 else 1
        } else {
            if (fontStyle == 1) 2 else 0
        }
    }
}
