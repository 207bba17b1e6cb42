/*
 * A plain mutable holder for layout direction, density, font resolver, text style and two further
 * fields, all starting null or 0L.
 */
package androidx.compose.foundation.text

import androidx.compose.ui.unit.LayoutDirection

class r2_2 {
    var layoutDirection: LayoutDirection? = null

    var density: androidx.compose.ui.unit.Density? = null

    var fontFamilyResolver: androidx.compose.ui.text.font.FontFamily.Resolver? = null

    var textStyle: androidx.compose.ui.text.TextStyle? = null

    var e: Any? = null

    var f: Long = 0L
}
