/*
 * Builds platform Magnifier widgets from Compose-style arguments and wraps them so callers can
 * zoom and show them. b either takes the platform default or converts size, corner radius and
 * elevation to pixels and sets each one only when it is specified. The nested a_2 applies zoom and
 * then shows the magnifier, with or without an explicit size. A shared instance lives in the
 * companion object.
 */
package androidx.compose.foundation

import ui.extensions.show2 as show
import android.view.View
import android.widget.Magnifier

import numbers.Rounding
import units.ScreenDensity

/**
 * Creates platform [Magnifier]s, configured through [Magnifier.Builder] unless the text default is requested.
 */
class m1_2 : k1_2 {

    /**
     * Always reports true.
     */
    override fun a(): Boolean = true

    override fun b(
        view: View,
        useTextDefault: Boolean,
        size: Long,
        cornerRadius: Float,
        elevation: Float,
        clippingEnabled: Boolean,
        density: ScreenDensity,
        initialZoom: Float
    ): j1_2 {
        // With the text default every other argument is ignored and the plain Magnifier(view)
        // constructor is used.
        if (useTextDefault) {
            return a_2(Magnifier(view))
        }
        // Size, corner radius and elevation are turned into pixels through the density before they
        // reach the builder.
        val sizeInPx = density.toPixelSize(size)
        val cornerRadiusInPx = density.toPixels(cornerRadius)
        val elevationInPx = density.toPixels(elevation)
        val magnifier = Magnifier.Builder(view).apply {
            // Two packed NaN floats mark an unspecified size.
            if (sizeInPx != 9205357640488583168L) {
                // The high 32 bits hold the width's float bits and the low 32 bits hold the
                // height's; each is rounded to an int for setSize.
                val fa = sizeInPx shr 32 and 0xFFFFFFFFL
                val fb = sizeInPx and 0xFFFFFFFFL
                setSize(
                    Rounding.fastRoundToInt(Float.fromBits(fa.toInt())),
                    Rounding.fastRoundToInt(Float.fromBits(fb.toInt()))
                )
            }
            // A NaN corner radius, elevation or zoom leaves the builder's own value in place.
            if (!cornerRadiusInPx.isNaN()) {
                setCornerRadius(cornerRadiusInPx)
            }
            if (!elevationInPx.isNaN()) {
                setElevation(elevationInPx)
            }
            if (!initialZoom.isNaN()) {
                setInitialZoom(initialZoom)
            }
            setClippingEnabled(clippingEnabled)
        }.build()
        return a_2(magnifier)
    }

    class a_2(magnifier: Magnifier) : l1_2.a_2(magnifier) {
        override fun c(zoom: Float, sourceCenter: Long, magnifierSize: Long) {
            // A NaN zoom keeps the current zoom.
            if (!zoom.isNaN()) {
                this.a.setZoom(zoom)
            }
            val E_BIT = 0x7FC0_0000_7FC0_0000L
            val E_AND = 0x7FFF_FFFF_7FFF_FFFFL
            // When the size, with both sign bits masked off, differs from E_BIT, show gets both
            // the packed center and the packed size; otherwise only the center coordinates are
            // passed.
            if (magnifierSize and E_AND != E_BIT) {
                val ca = sourceCenter shr 32 and 0xFFFFFFFFL
                val cb = sourceCenter and 0xFFFFFFFFL
                val sa = magnifierSize shr 32 and 0xFFFFFFFFL
                val sb = magnifierSize and 0xFFFFFFFFL
                this.a.show(
                    Float.fromBits(ca.toInt()),
                    Float.fromBits(cb.toInt()),
                    Float.fromBits(sa.toInt()),
                    Float.fromBits(sb.toInt())
                )
            } else {
                val ca = sourceCenter shr 32 and 0xFFFFFFFFL
                val cb = sourceCenter and 0xFFFFFFFFL
                this.a.show(Float.fromBits(ca.toInt()), Float.fromBits(cb.toInt()))
            }
        }
    }

    companion object {
        /**
         * A shared instance, so callers need not build their own.
         */
        @JvmField
        val a = m1_2()
    }
}
