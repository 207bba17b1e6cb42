package dimension

import android.content.res.Resources

/**
 * Written from `co.cytadex.circular.CircularProgressBarView`, its only caller: dp to pixels at the display's density.
 */
object DimensionHelper {
    fun dpToPx(dpValue: Number): Double = dpValue.toDouble() * Resources.getSystem().displayMetrics.density
}
