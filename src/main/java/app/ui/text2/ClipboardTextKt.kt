/*
 * Turns measured text into a clipboard entry. Plain text passes through unchanged. When span
 * styles exist, each span's style is written into a fresh Parcel, Base64-encoded, and attached
 * over that span's range as an Annotation keyed "androidx.compose.text.SpanStyle", so the copied
 * CharSequence carries its styling with it. The result is wrapped as ClipData and then as a
 * ClipEntry.
 */
package app.ui.text2

import android.content.ClipData
import android.os.Parcel
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.util.Base64
import androidx.compose.runtime.snapshots.k_2
import androidx.compose.ui.graphics.e0_2
import androidx.compose.ui.platform.ClipEntry
import text.SpanStyle
import text.TextMeasureInput
import unit.UnitType

internal fun TextMeasureInput.toClipEntry(): ClipEntry {
    val spans = this.spanStyles
    // A null span list counts as empty, which leaves clipText as the original text.
    val spanList = spans ?: emptyList()
    var clipText: CharSequence = this.text
    if (spanList.isNotEmpty()) {
        val spanStyleClipText = SpannableString(clipText)
        val parcelWriter = k_2()
        parcelWriter.a = Parcel.obtain()
        val ranges = spans ?: emptyList()
        // Each span style is written field by field, every field behind its own tag byte,
        // and attached to the text as a Base64 annotation.
        for (index in 0 until ranges.size) {
            val spanStyleRange = ranges[index]
            val spanStyle = spanStyleRange.item as SpanStyle
            val start = spanStyleRange.start
            val end = spanStyleRange.end
            (parcelWriter.a as Parcel).recycle()
            // The previous Parcel is recycled and a new one obtained on each pass, so each
            // annotation holds only its own span's bytes.
            parcelWriter.a = Parcel.obtain()
            val foreground = spanStyle.textForegroundStyle
            val background = spanStyle.background
            val letterSpacing = spanStyle.letterSpacing
            val fontSize = spanStyle.fontSize
            val foregroundColor = foreground.color()
            val unspecifiedColor = e0_2.h_3
            // Color is written only when e0_2.c(foregroundColor, unspecifiedColor) is false; the
            // background at number 10 uses the same test.
            if (!e0_2.c(foregroundColor, unspecifiedColor)) {
                parcelWriter.a(1)
                val color = spanStyle.textForegroundStyle.color()
                (parcelWriter.a as Parcel).writeLong(color)
            }
            val unspecifiedUnit = UnitType.UNSPECIFIED
            // Font size is written only when it differs from UnitType.UNSPECIFIED; letter spacing
            // at number 7 follows the same rule.
            if (!UnitType.equal(fontSize, unspecifiedUnit)) {
                parcelWriter.a(2)
                parcelWriter.c(fontSize)
            }
            val fontWeight = spanStyle.fontWeight
            if (fontWeight != null) {
                parcelWriter.a(3)
                (parcelWriter.a as Parcel).writeInt(fontWeight.a)
            }
            val fontStyle = spanStyle.fontStyle
            if (fontStyle != null) {
                val styleValue = fontStyle.a
                parcelWriter.a(4)
                // Only a style value of exactly 1 writes byte 1; 0 and every other value write 0,
                // so a value of 2 writes 0.
                parcelWriter.a((if (styleValue == 0 || styleValue != 1) 0 else 1).toByte())
            }
            val fontSynthesis = spanStyle.fontSynthesis
            if (fontSynthesis != null) {
                val synthesisValue = fontSynthesis.a
                parcelWriter.a(5)
                // Maps the synthesis value to a byte: 0 gives 0, 65535 gives 1, 1 keeps the
                // default 2, 2 gives 3, and any other value gives 0.
                var synthesisCode = 2
                if (synthesisValue != 0) {
                    if (synthesisValue == 65535) {
                        synthesisCode = 1
                    } else if (synthesisValue != 1) {
                        synthesisCode = if (synthesisValue == 2) 3 else 0
                    }
                } else {
                    synthesisCode = 0
                }
                parcelWriter.a(synthesisCode.toByte())
            }
            val fontFeatureSettings = spanStyle.fontFeatureSettings
            if (fontFeatureSettings != null) {
                parcelWriter.a(6)
                (parcelWriter.a as Parcel).writeString(fontFeatureSettings)
            }
            if (!UnitType.equal(letterSpacing, unspecifiedUnit)) {
                parcelWriter.a(7)
                parcelWriter.c(letterSpacing)
            }
            val baselineShift = spanStyle.baselineShift
            if (baselineShift != null) {
                val multiplier = baselineShift.multiplier
                parcelWriter.a(8)
                parcelWriter.b(multiplier)
            }
            val geometricTransform = spanStyle.textGeometricTransform
            if (geometricTransform != null) {
                parcelWriter.a(9)
                parcelWriter.b(geometricTransform.scaleX)
                parcelWriter.b(geometricTransform.skewX)
            }
            if (!e0_2.c(background, unspecifiedColor)) {
                parcelWriter.a(10)
                (parcelWriter.a as Parcel).writeLong(background)
            }
            val textDecoration = spanStyle.textDecoration
            if (textDecoration != null) {
                parcelWriter.a(11)
                (parcelWriter.a as Parcel).writeInt(textDecoration.mask)
            }
            val shadow = spanStyle.shadow
            if (shadow != null) {
                parcelWriter.a(12)
                (parcelWriter.a as Parcel).writeLong(shadow.a)
                val offset = shadow.b
                // The offset Long packs two float bit patterns, high 32 bits written first and
                // then the low 32 bits; for example, 0x3F80000040000000 writes 1.0f and then 2.0f.
                parcelWriter.b(Float.fromBits((offset shr 32).toInt()))
                parcelWriter.b(Float.fromBits((offset and 0xffffffffL).toInt()))
                parcelWriter.b(shadow.c)
            }
            // Flag 0 is Base64.DEFAULT, so long output may contain line breaks inside the
            // annotation value.
            val b = Base64.encodeToString((parcelWriter.a as Parcel).marshall(), 0)
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the annotation from growing when text is inserted at
            // its start or end.
            spanStyleClipText.setSpan(Annotation("androidx.compose.text.SpanStyle", b), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        clipText = spanStyleClipText
    }

    // The label is fixed; any styling travels on clipText itself as annotations.
    val clipData = ClipData.newPlainText("plain text", clipText)
    return ClipEntry(clipData)
}
