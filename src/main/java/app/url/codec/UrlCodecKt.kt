package app.url.codec

import okio.Buffer
import request.ext.hexDigitValue

/**
 * Output escapes always use uppercase hex digits, so a plus becomes "%2B", never "%2b".
 */
val HEX_DIGITS =
    charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')

/**
 * Compared by identity further down, so only callers passing this exact constant get a space
 * written as '+'; an equal string built elsewhere gets "%20" instead.
 */
private const val FORM_ENCODE_SET = " !\"#\$&'()+,/:;<=>?@[\\]^`{|}~"

/**
 * Returns this[pos, limit) with unsafe code points percent-encoded as UTF-8 bytes. When nothing
 * needs encoding, it returns a plain substring and allocates no buffer.
 */
internal fun String.canonicalize(
    pos: Int = 0,
    limit: Int = length,
    encodeSet: String,
    alreadyEncoded: Boolean = false,
    checkPercentEncoding: Boolean = false,
    encodePlus: Boolean = false,
    unicodeAllowed: Boolean = false,
): String {
    // Scans for the first code point that needs work; everything before it is copied unchanged.
    var firstEncodedCharPos = pos

    while (firstEncodedCharPos < limit) {
        val c = codePointAt(firstEncodedCharPos)

        val canonicalize =
            c < 0x20 || // Control characters.
                c == 0x7f || // Control characters.
                c >= 0x80 && !unicodeAllowed || // Non-ASCII characters.
                c.toChar() in encodeSet || // Encode set.
                c == '%'.code && // Percent sign that has to be escaped.
                (
                    !alreadyEncoded ||
                        checkPercentEncoding &&
                        !isPercentEncodedAt(firstEncodedCharPos, limit, this@canonicalize)
                    ) ||
                (c == '+'.code && encodePlus) // Plus character.

        if (!canonicalize) {
            firstEncodedCharPos += Character.charCount(c)

            continue
        }

        val out = Buffer()

        // Copies the untouched prefix [pos, firstEncodedCharPos) before rewriting the rest.
        out.writeUtf8(
            this,
            pos,
            firstEncodedCharPos,
        )

        // Append the first encoded character, and everything following it.
        var encodedCharBuffer: Buffer? = null // Lazily allocated.
        var i = firstEncodedCharPos

        while (i < limit) {
            val codePoint = codePointAt(i)

            when {
                // Drop tab, line feed, form feed and carriage return from already encoded input.
                alreadyEncoded && (
                    codePoint == '\t'.code ||
                        codePoint == '\n'.code ||
                        codePoint == 0x0c ||
                        codePoint == '\r'.code
                    ) -> {
                    // Do nothing.
                }

                // Normalize space to plus.
                codePoint == ' '.code && encodeSet === FORM_ENCODE_SET -> out.writeUtf8("+")

                // Keep an already encoded plus, otherwise escape it.
                codePoint == '+'.code && encodePlus -> {
                    // An already encoded plus keeps its form-encoding meaning, so it is not turned
                    // into a literal "%2B".
                    out.writeUtf8(if (alreadyEncoded) "+" else "%2B")
                }

                // This test must stay the negation of the first-pass test. '+' and the
                // form-encoded space are left out because the earlier branches handle them first.
                codePoint >= 0x20 && codePoint != 0x7f && (
                    codePoint < 0x80 || unicodeAllowed
                ) && codePoint.toChar() !in encodeSet && (
                    codePoint != '%'.code ||
                        alreadyEncoded && (
                            !checkPercentEncoding ||
                                isPercentEncodedAt(
                                    i,
                                    limit,
                                    this,
                                )
                        )
                ) -> {
                    out.writeUtf8CodePoint(codePoint) // This character appears to be fine.
                }

                else -> {
                    // This character needs to be encoded. Allocate encodedCharBuffer if necessary.
                    val encodedCharBufferVal = when (val localEncodedCharBuffer = encodedCharBuffer) {
                        null ->
                            Buffer().apply {
                                // Created at most once per call and reused; the drain loop below
                                // empties it, so each encoded character starts from an empty
                                // buffer.
                                encodedCharBuffer = this
                            }

                        else -> localEncodedCharBuffer
                    }

                    encodedCharBufferVal.writeUtf8CodePoint(codePoint)
                    while (!encodedCharBufferVal.exhausted()) {
                        // Masks off sign extension from the signed byte. For example, 'é' (U+00E9)
                        // yields bytes 0xC3 0xA9, giving "%C3%A9".
                        val utf8Code = encodedCharBufferVal.readByte().toInt() and 0xff

                        out.writeByte('%'.code) // Write each UTF-8 byte as %XX.
                        out.writeByte(HEX_DIGITS[(utf8Code shr 4) and 0xf].code)
                        out.writeByte(HEX_DIGITS[utf8Code and 0xf].code)
                    }
                }
            }
            // Advances by two chars for code points above U+FFFF, which are stored as surrogate
            // pairs.
            i += Character.charCount(codePoint)
        }

        return out.readUtf8()
    }

    // Fast path: no characters in [string[pos..limit)] required canonicalization.
    return substring(pos, limit)
}

/**
 * True only when "%" and two hex digits fit before limit. For "%4" at the end, index + 2 equals
 * limit, so the result is false.
 */
internal fun isPercentEncodedAt(
    index: Int,
    limit: Int,
    str: String,
) = index + 2 < limit &&
    str[index] == '%' &&
    str[index + 1].hexDigitValue() != -1 &&
    str[index + 2].hexDigitValue() != -1

/** Decodes the percent-encoded segment in [str]. */
internal fun String.percentDecode(
    pos: Int = 0,
    limit: Int = length,
    plusIsSpace: Boolean = false,
): String {
    // Search for the first '%', or '+' when it stands for a space.
    for (i in pos until limit) {
        // Char-by-char scanning is enough here because only the ASCII '%' and '+' start decoding.
        when (this[i]) {
            '%' -> {
                val src = Buffer()
                // Copy everything before it unchanged.
                src.writeUtf8(
                    this,
                    pos,
                    i,
                )

                // Decode from there up to the limit.
                decodeSlowPath(
                    startIndex = i,
                    limit = limit,
                    plusIsSpace = plusIsSpace,
                    src = src,
                )

                // Decoded bytes are read back as UTF-8, so a sequence like "%C3%A9" becomes one
                // character, 'é'.
                return src.readUtf8()
            }

            '+' ->
                if (plusIsSpace) {
                    val src = Buffer()
                    // Copy everything before it unchanged.
                    src.writeUtf8(
                        this,
                        pos,
                        i,
                    )

                    // Decode from there up to the limit.
                    var index = i

                    while (index < limit) {
                        val c = codePointAt(index)
                        when (c) {
                            '%'.code -> {
                                // An incomplete or non-hex escape such as "%4" or "%zz" falls
                                // through and is copied literally.
                                if (index + 2 < limit) {
                                    val d1 = this[index + 1].hexDigitValue()
                                    val d2 = this[index + 2].hexDigitValue()
                                    if (d1 != -1 && d2 != -1) {
                                        // Valid double-digit. Decode it.
                                        src.writeByte((d1 shl 4) + d2)
                                        // Increment the index past these digits.
                                        index += 3 // +3 to also increment the index by the two digit decoding.
                                        continue
                                    }
                                }
                            }

                            '+'.code -> {
                                if (plusIsSpace) {
                                    src.writeByte(' '.code)
                                    index += 1 // +1 for the '+'.code char.
                                    continue
                                }
                            }
                        }
                        src.writeUtf8CodePoint(c)
                        index += Character.charCount(c)
                    }

                    return src.readUtf8()
                }
        }
    }

    // Fast path: no characters in [string[pos..limit)] required decoding.
    return substring(pos, limit)
}

/** Decodes this string from [startIndex] up to [limit] into [src]. */
private fun String.decodeSlowPath(
    startIndex: Int,
    limit: Int,
    plusIsSpace: Boolean,
    src: Buffer,
) {
    var index1 = startIndex
    while (index1 < limit) {
        val c = codePointAt(index1)
        when (c) {
            '%'.code -> {
                // An escape needs two more chars before limit; otherwise the '%' is kept as is.
                if (index1 + 2 < limit) {
                    val d1 = this[index1 + 1].hexDigitValue()
                    val d2 = this[index1 + 2].hexDigitValue()
                    if (d1 != -1 && d2 != -1) {
                        // Valid double-digit. Decode it
                        src.writeByte((d1 shl 4) + d2)
                        // Increment the index past these digits.
                        index1 += 3 // +3 to also increment the index by the two digit decoding.
                        continue
                    }
                }
            }

            '+'.code -> {
                if (plusIsSpace) {
                    src.writeByte(32)
                    index1 += 1 // +1 for the '+'.code char.
                    continue
                }
            }
        }
        // Ordinary code points, and '+' when plusIsSpace is false, are re-encoded as UTF-8
        // unchanged.
        src.writeUtf8CodePoint(c)
        index1 += Character.charCount(c)
    }
}
