package androidx.compose.foundation.text

import androidx.compose.ui.unit.IntOffset

/**
 * نگه‌دارنده‌ی دو عدد صحیح و تابعی که یک r1.k_2 برمی‌گرداند.
 */
class d3_2(
    @JvmField val a: Int,
    @JvmField val b: Int,
    @JvmField val c: () -> IntOffset
)
