/*
 * Draws with colour b in one of two modes picked by a. Mode 0 builds a path from half the
 * upper-32-bit float of the cache scope's packed size, then hands a lambda holding that radius,
 * the path and a value made from b to cacheScope.d. Any other mode traces a closed three-point
 * path over the draw area and passes it with b to g_2.s.
 */
package androidx.compose.foundation.text

/**
 * این کلاس وظیفه رسم پس‌زمینه یا شکل‌های هندسی گرافیکی در سطح اشتراکی Compose را دارد.
 */
class d_2(
    @JvmField val b: Long,
    @JvmField val a: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (a) {
            0 -> {
                val cacheScope = p1 as androidx.compose.ui.draw.d_2
                // The float stored in the upper 32 bits is halved, so a packed extent of 48f gives
                // a radius of 24f.
                val radius = Float.fromBits((cacheScope.a.o() shr 32).toInt()) / 2.0f
                val shapePath = androidx.compose.foundation.lazy.layout.l1_2.m(cacheScope, radius)
                val colorFilter = androidx.compose.ui.graphics.u_2(b, 5)
                return cacheScope.d(e_2(radius, shapePath, colorFilter))
            }
            else -> {
                // رسم یک مثلث رو به بالا با رنگ b
                val drawScope = p1 as s0.d_2
                val path = androidx.compose.ui.graphics.p_2.a()
                // The three points come from the packed size, read each time from drawScope.o():
                // (w/2, 0), (w, h) and (0, h). For 40 by 30 they are (20, 0), (40, 30) and (0,
                // 30).
                path.k(Float.fromBits((drawScope.o() shr 32).toInt()) / 2.0f, 0.0f)
                path.n(Float.fromBits((drawScope.o() shr 32).toInt()), Float.fromBits((drawScope.o() and 0xffffffffL).toInt()))
                path.n(0.0f, Float.fromBits((drawScope.o() and 0xffffffffL).toInt()))
                path.close()
                androidx.compose.animation.g_2.s(drawScope, path, b, 0.0f, null, 60)
                return Unit
            }
        }
    }
}
