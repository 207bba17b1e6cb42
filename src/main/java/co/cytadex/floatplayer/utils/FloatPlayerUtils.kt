package co.cytadex.floatplayer.utils

import android.content.res.Resources
import app.ui.spinner.LoadingSpinnerDrawable

/** Sizes and the play/pause morph of the float player's drawables (written from their callers). */
object FloatPlayerUtils {
    private val density: Float get() = Resources.getSystem().displayMetrics.density

    fun dp(value: Int): Int = dp(value.toFloat())

    fun dp(value: Float): Int = Math.ceil((density * value).toDouble()).toInt()

    fun scale(value: Float): Float = density * value

    /** A plain play triangle at fraction 0 that turns into two pause bars at 500. */
    val morphPath: LoadingSpinnerDrawable.MorphPath by lazy {
        LoadingSpinnerDrawable.MorphPath().apply {
            parsePath("M 16 14 L 42 28 L 16 42 L 16 14", 0f)
            parsePath("M 14 14 L 22 14 L 22 42 L 14 42", 500f)
        }
    }
}
