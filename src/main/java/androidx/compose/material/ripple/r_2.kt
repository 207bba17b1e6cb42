package androidx.compose.material.ripple

import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import androidx.compose.ui.graphics.Color
import java.lang.reflect.Method

/**
 * With bounded true, a white ColorDrawable mask is installed; with false the ripple has no mask.
 */
class r_2(
    @JvmField val bounded: Boolean
) : RippleDrawable(ColorStateList.valueOf(android.graphics.Color.BLACK), null, if (bounded) ColorDrawable(android.graphics.Color.WHITE) else null) {
    // A plain property: Kotlin allows no @JvmField of a value class type such as Color.
    var b: Color? = null

    @JvmField
    var c: Int? = null

    @JvmField
    var projected: Boolean = false

    // Reports the ripple as projected only while the dirty bounds are computed for an unbounded ripple.
    override fun getDirtyBounds(): Rect {
        if (!bounded) {
            projected = true
        }
        val superBounds = super.getDirtyBounds()
        // projected is cleared right after the super call, so isProjected() stays false at all other
        // times.
        projected = false
        return superBounds
    }

    override fun isProjected(): Boolean = projected

    object a_2 {
        @JvmStatic
        fun setRadius(drawable: RippleDrawable, radius: Int) {
            drawable.radius = radius
        }
    }

    companion object {
        @JvmField
        var e: Method? = null

        @JvmField
        var f: Boolean = false
    }
}
