/*
 * Composable modifier factory that bounds height by the line counts a and b. It checks the pair
 * through a40.a_2.y and returns the plain Modifier when the counts are 1 and Int.MAX_VALUE.
 * Otherwise it reads density, a resolver and the layout direction from composition locals. It then
 * fills a chain of cached slots: style c mapped for the direction, then a typeface state from that
 * style, then the heights of one and two sample lines. The heights become the minimum and maximum
 * passed to s_2.e.
 */
package androidx.compose.foundation.text

import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.unit.LayoutDirection

/**
 * اصلاح‌گری که قیود ارتفاع متن را بر اساس حداقل و حداکثر تعداد سطرها تنظیم می‌کند.
 */
class e1_2(
    @JvmField val a: Int,
    @JvmField val b: Int,
    @JvmField val c: f1.e0_2
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as androidx.compose.ui.Modifier
        val composer = p2 as androidx.compose.runtime.Composer
        (p3 as Number).toInt()
        // composer.K is paired with composer.E on both return paths, so the early return must also
        // call E.
        composer.K(408240218)
        val minLines = a
        val maxLines = b
        a40.a_2.y(minLines, maxLines)
        val context = androidx.compose.ui.Modifier

        if (minLines == 1 && maxLines == Int.MAX_VALUE) {
            composer.E()
            return context
        }

        val density = composer.L(CompositionLocalsKt.h) as r1.c_2
        val local = composer.L(CompositionLocalsKt.k) as androidx.compose.ui.text.font.j_2.a_2
        val direction2 = composer.L(CompositionLocalsKt.n) as LayoutDirection

        // Each cached step reads composer.v(). It recomputes and stores with composer.p only when
        // a key changed or the slot still holds Composer.Empty, so the slots must be read in this
        // same order on every composition.
        val inputChanged = composer.J(c) or composer.d(direction2.ordinal)
        var mapped = composer.v()
        val empty = androidx.compose.runtime.Composer.Empty
        if (inputChanged || mapped === empty) {
            mapped = androidx.compose.foundation.lazy.layout.l1_2.H(c, direction2)
            composer.p(mapped)
        }
        val mappedInput = mapped as f1.e0_2

        val typefaceChanged = composer.J(local) or composer.J(mappedInput)
        var typefaceState = composer.v()
        if (typefaceChanged || typefaceState === empty) {
            val spanStyle = mappedInput.a
            val family = spanStyle.f
            val weight = spanStyle.c
            val fontWeight = weight ?: androidx.compose.ui.text.font.v_2.f
            val fontStyle = spanStyle.d
            // Missing style parts fall back to defaults: style 0, synthesis 65535 and weight
            // v_2.f.
            val style = if (fontStyle != null) fontStyle.a else 0
            val synthesis = spanStyle.e
            typefaceState = local.a(family, fontWeight, style, if (synthesis != null) synthesis.a else 65535)
            composer.p(typefaceState)
        }
        val typeface = typefaceState as androidx.compose.runtime.State<*>

        val typefaceValue = typeface.value
        val singleLineKeys = composer.J(density) or composer.J(local) or composer.J(c) or composer.d(direction2.ordinal)
        val singleLineChanged = composer.J(typefaceValue) or singleLineKeys
        var singleLine = composer.v()
        if (singleLineChanged || singleLine === empty) {
            // ارتفاع یک سطر نمونه
            singleLine = (g2_2.a(mappedInput, density, local, g2_2.a, 1) and 0xffffffffL).toInt()
            composer.p(singleLine)
        }
        val singleLineHeight = (singleLine as Number).toInt()

        val typefaceValue2 = typeface.value
        val densityOrResolverChanged = composer.J(density) or composer.J(local)
        val inputKeysChanged = composer.J(c) or densityOrResolverChanged
        val directionKeysChanged = composer.d(direction2.ordinal) or inputKeysChanged
        val twoLinesChanged = composer.J(typefaceValue2) or directionKeysChanged
        var twoLines = composer.v()
        if (twoLinesChanged || twoLines === empty) {
            // ارتفاع دو سطر نمونه
            val sample = g2_2.a
            twoLines = (g2_2.a(mappedInput, density, local, sample + "\n" + sample, 2) and 0xffffffffL).toInt()
            composer.p(twoLines)
        }

        // ارتفاع هر سطر اضافه
        val lineSpacingAndPadding = (twoLines as Number).toInt() - singleLineHeight

        val forcedMinHeight = if (minLines == 1) {
            null
        } else {
            (minLines - 1) * lineSpacingAndPadding + singleLineHeight
        }

        val forcedMaxHeight = if (maxLines == Int.MAX_VALUE) {
            null
        } else {
            (maxLines - 1) * lineSpacingAndPadding + singleLineHeight
        }

        // NaN stands for an unset bound, so only the limits that were actually given constrain the
        // height.
        val result = androidx.compose.foundation.layout.s_2.e(
            context,
            if (forcedMinHeight != null) density.Y0(forcedMinHeight) else Float.NaN,
            if (forcedMaxHeight != null) density.Y0(forcedMaxHeight) else Float.NaN
        )
        composer.E()
        return result
    }
}
