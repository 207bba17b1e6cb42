/*
 * Copies four values out of a platform BackEvent, read through the a_2 helpers, into read-only
 * fields, and prints them in toString.
 */
package androidx.activity

import android.window.BackEvent

class BackEventCompat(backEvent: BackEvent) {
    @JvmField
    val touchX: Float
    @JvmField
    val touchY: Float
    @JvmField
    val progress: Float
    @JvmField
    val swipeEdge: Int

    init {
        val x = a_2.c(backEvent)
        val y = a_2.d(backEvent)
        val fraction = a_2.a(backEvent)
        val edge = a_2.b(backEvent)
        touchX = x
        touchY = y
        progress = fraction
        swipeEdge = edge
    }

    override fun toString() =
        "BackEventCompat{touchX=$touchX, touchY=$touchY, progress=$progress, swipeEdge=" + swipeEdge + '}'
}
