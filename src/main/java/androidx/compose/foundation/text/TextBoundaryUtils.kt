/*
 * Cursor and grapheme helpers for text fields. Method a builds a cursor rectangle that is mirrored
 * for RTL. Methods b and c find the next and previous character boundary. Both first try the emoji
 * handler returned by d and fall back to java.text.BreakIterator when it is absent or gives no
 * answer.
 */
package androidx.compose.foundation.text

import android.text.Spanned
import java.text.BreakIterator

/**
 * حاوی ابزارهای محاسباتی برای پیدا کردن مرزهای گرافمی (Grapheme) و 
 * نشانگر ماوس برای فیلدهای متنی.
 */
object c3_2 {

    /**
     * نشانگر اشاره‌گر از نوع 1022.
     */
    @JvmField
    val a = androidx.compose.ui.input.pointer.b_2(1022)

    /**
     * این متد موقعیت عمودی و افقی کرسر را با توجه به نوع زبان (RTL و LTR) محاسبه می‌کند.
     */
    @JvmStatic
    fun a(
        layoutScope: androidx.compose.ui.layout.z0_2.a_2,
        offset: Int,
        transformedText: androidx.compose.ui.text.input.k0_2,
        layout: f1.b0_2?,
        isRtl: Boolean,
        width: Int
    ): r0.d_2 {
        // Without a layout, the rectangle r0.d_2.e is used as the base.
        val cursorRect = if (layout != null) {
            layout.c(transformedText.b.b(offset))
        } else {
            r0.d_2.e
        }
        val left = cursorRect.a
        val lineWidth = androidx.compose.animation.core.m1_2.roundToPx(c2_2.a, layoutScope)

        // Example with width 200, left 30 and lineWidth 2: RTL gives 168 to 170 and LTR gives 30
        // to 32.
        val start = if (isRtl) width - left - lineWidth else left
        val end = if (isRtl) width - left else lineWidth + left

        return r0.d_2(
            start,
            cursorRect.b,
            end,
            cursorRect.d,
        )
    }

    /**
     * پیدا کردن آفست مرز بعدی گرافمی (مثل پرش بینایی بین ایموجی‌ها یا حروف ترکیبی).
     */
    @JvmStatic
    fun b(offset: Int, text: String): Int {
        val emojiCompat = d()
        var result: Int? = null

        if (emojiCompat != null) {
            if (emojiCompat.c() != 1) {
                throw IllegalStateException("Not initialized yet")
            }
            requireNotNull(text) { "charSequence cannot be null" }
            val processor = emojiCompat.e.b
            val chars: CharSequence = text

            // An offset outside the text gives -1, which sends the call to the BreakIterator
            // fallback.
            val nextIdx = if (offset >= 0 && offset < text.length) {
                if (chars is Spanned) {
                    // If a c3.e_2 span covers the character at offset, the end of the first such
                    // span is taken as the boundary.
                    val spans = chars.getSpans(offset, offset + 1, c3.e_2::class.java)
                    if (spans.isNotEmpty()) {
                        chars.getSpanEnd(spans[0])
                    } else {
                        // The search window is 16 characters on each side, clipped to the text.
                        // Offset 5 in a 100-character text gives 0 to 21.
                        val contextStart = maxOf(0, offset - 16)
                        val contextEnd = minOf(text.length, offset + 16)
                        processor.c(text, contextStart, contextEnd, Int.MAX_VALUE, true, androidx.emoji2.text.f_2.c_2(offset)).c
                    }
                } else {
                    val contextStart = maxOf(0, offset - 16)
                    val contextEnd = minOf(text.length, offset + 16)
                    processor.c(text, contextStart, contextEnd, Int.MAX_VALUE, true, androidx.emoji2.text.f_2.c_2(offset)).c
                }
            } else {
                -1
            }
            // -1 means the emoji path found nothing, so result stays null.
            if (nextIdx != -1) result = nextIdx
        }

        if (result != null) return result

        val characterInstance = BreakIterator.getCharacterInstance()
        characterInstance.setText(text)
        // following returns BreakIterator.DONE when offset is the last boundary and throws for
        // offsets outside the text.
        return characterInstance.following(offset)
    }

    /**
     * پیدا کردن آفست مرز قبلی گرافمی.
     */
    @JvmStatic
    fun c(offset: Int, text: String): Int {
        val emojiCompat = d()
        var result: Int? = null

        if (emojiCompat != null) {
            // The search starts one character back, clamped at 0, so offset 0 searches from 0.
            val emojiStart = emojiCompat.b(text, maxOf(0, offset - 1))
            if (emojiStart != -1) result = emojiStart
        }

        if (result != null) return result

        val characterInstance = BreakIterator.getCharacterInstance()
        characterInstance.setText(text)
        // preceding returns BreakIterator.DONE when offset is the first boundary.
        return characterInstance.preceding(offset)
    }

    /**
     * نمونه‌ی پیکربندی‌شده و آماده‌ی d_2 را برمی‌گرداند، وگرنه null.
     */
    @JvmStatic
    fun d(): androidx.emoji2.text.d_2? {
        // Both checks must pass; otherwise b and c fall back to BreakIterator.
        return if (androidx.emoji2.text.d_2.d()) {
            val compat = androidx.emoji2.text.d_2.a()
            if (compat.c() == 1) {
                compat
            } else {
                null
            }
        } else {
            null
        }
    }
}
