/*
 * Static helpers for parsing unsigned decimal numbers and checking phone input, attached to a
 * component whose isActive always returns true and whose shutdown does nothing. The two parsers
 * accept an optional leading '+' followed only by decimal digits. They compare unsigned values by
 * flipping the sign bit and return null on empty, malformed or overflowing input.
 * validatePhoneNumber maps input to an error string resource id, or to null when the input is
 * accepted.
 */
package app.validation

import android.util.Log
import androidx.compose.ui.graphics.k_2
import common.CoreUtils
import net.jalvatec.R
import numbers.UnsignedInt
import numbers.UnsignedLong
import service.ShutdownableComponent

class PhoneNumberUtils : ShutdownableComponent {

    override fun isActive(): Boolean {
        return true
    }

    override fun shutdown() {}

    companion object {

        @JvmStatic
        fun checkDisplayLoggable() {
            Log.isLoggable("FIAM.Display", Log.DEBUG)
        }

        // Parses s as an unsigned decimal Int; null when it is malformed or out of range.
        @JvmStatic
        fun parseUIntOrNull(s: String): UnsignedInt? {
            CoreUtils.checkRadix(10)
            val length = s.length
            if (length != 0) {
                var result = 0
                val firstChar = s[0]
                var index: Int
                // A first character below '0' is accepted only when it is '+' followed by more
                // characters; "+42" parses from index 1 to 42, while "-1" and "+" alone return
                // null.
                if (firstChar < '0') {
                    index = 1
                    if (length == 1 || firstChar != '+') {
                        return null
                    }
                } else {
                    index = 0
                }
                var limitBeforeMul = 119304647
                while (index < length) {
                    // Character.digit returns -1 for anything that is not a decimal digit, so a
                    // space or letter anywhere yields null.
                    val digit = Character.digit(s[index].code, 10)
                    if (digit < 0) {
                        return null
                    }
                    // XOR with Int.MIN_VALUE maps unsigned order onto signed order, so a plain
                    // comparison then works on unsigned values.
                    val unsignedResult = result xor Int.MIN_VALUE
                    if (unsignedResult > (limitBeforeMul xor Int.MIN_VALUE)) {
                        if (limitBeforeMul != 119304647) {
                            return null
                        }
                        // On the first overrun the limit is recomputed once as 4294967295 / 10 =
                        // 429496729; a result still above it would overflow when multiplied by
                        // ten.
                        limitBeforeMul = (0xFFFFFFFFL / 10L).toInt()
                        if (unsignedResult > (limitBeforeMul xor Int.MIN_VALUE)) {
                            return null
                        }
                    }
                    val shifted = result * 10
                    result = digit + shifted
                    // Wraparound after adding the digit makes the sum smaller than shifted. For
                    // example, 429496729 followed by 6 gives 4294967290 + 6, which wraps to 0 and
                    // returns null, while a final digit of 5 gives the maximum 4294967295.
                    if ((result xor Int.MIN_VALUE) < (shifted xor Int.MIN_VALUE)) {
                        return null
                    }
                    index++
                }
                return UnsignedInt(result)
            }
            return null
        }

        // Parses s as an unsigned decimal Long; null when it is malformed or out of range.
        @JvmStatic
        fun parseULongOrNull(s: String): UnsignedLong? {
            CoreUtils.checkRadix(10)
            val length = s.length
            if (length != 0) {
                val firstChar = s[0]
                var index: Int
                if (firstChar < '0') {
                    if (length == 1 || firstChar != '+') {
                        return null
                    }
                    index = 1
                } else {
                    index = 0
                }
                val radix = 10L
                var result = 0L
                var limitBeforeMul = 512409557603043100L
                while (index < length) {
                    val digit = Character.digit(s[index].code, 10)
                    if (digit < 0) {
                        return null
                    }
                    val unsignedResult = result xor Long.MIN_VALUE
                    if (unsignedResult > (limitBeforeMul xor Long.MIN_VALUE)) {
                        if (limitBeforeMul != 512409557603043100L) {
                            return null
                        }
                        if (radix < 0L) {
                            limitBeforeMul = if (Long.MAX_VALUE < (radix xor Long.MIN_VALUE)) 0L else 1L
                        } else {
                            // Unsigned division of 2^64-1 by 10 is done with signed arithmetic.
                            // The quotient is (Long.MAX_VALUE / 10) shl 1 = 1844674407370955160,
                            // and the remainder 18446744073709551615 - 18446744073709551600 = 15
                            // is at least 10, so one is added to give 1844674407370955161.
                            val quotient = (Long.MAX_VALUE / radix) shl 1
                            limitBeforeMul = quotient +
                                if (((-1L - quotient * radix) xor Long.MIN_VALUE) >= (radix xor Long.MIN_VALUE)) 1L else 0L
                        }
                        if (unsignedResult > (limitBeforeMul xor Long.MIN_VALUE)) {
                            return null
                        }
                    }
                    val shifted = result * radix
                    // The digit is masked to its unsigned 32-bit value before it is added to the
                    // 64-bit result.
                    result = (digit.toLong() and 0xFFFFFFFFL) + shifted
                    if ((result xor Long.MIN_VALUE) < (shifted xor Long.MIN_VALUE)) {
                        return null
                    }
                    index++
                }
                return UnsignedLong(result)
            }
            return null
        }

        /**
         * Emptiness is checked before validity, so an empty string always gives empty_phone_number
         * even though k_2.u is still called on it.
         */
        @JvmStatic
        fun validatePhoneNumber(phoneNumber: String): Int? {
            val isEmpty = phoneNumber.isEmpty()
            val isValid = k_2.u(phoneNumber)
            return when {
                isEmpty -> {
                    R.string.empty_phone_number
                }
                !isValid -> {
                    R.string.wrong_phone_number
                }
                else -> null
            }
        }
    }
}
