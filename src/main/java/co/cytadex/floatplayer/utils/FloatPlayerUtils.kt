package co.cytadex.floatplayer.utils

import android.content.res.Resources
import app.ui.spinner.LoadingSpinnerDrawable
import kotlin.math.ceil

/**
 * Sizes in dp for the float player's drawables, from the screen's density, and the play/pause
 * shapes that LoadingSpinnerDrawable morphs.
 */
object FloatPlayerUtils {
    private val density: Float get() = Resources.getSystem().displayMetrics.density

    /** Rounded up, so a positive size never becomes 0 px. */
    fun dp(value: Int): Int = dp(value.toFloat())

    fun dp(value: Float): Int = if (value == 0f) 0 else ceil(density * value).toInt()

    /** Like dp, unrounded, for path coordinates. */
    fun scale(value: Float): Float = density * value

    /**
     * A triangle at 0 and a square at 500 (the drawable's progress scale): placeholder shapes, two
     * contours of four lines each, so every segment pairs with its like.
     */
    val morphPath: LoadingSpinnerDrawable.MorphPath by lazy {
        LoadingSpinnerDrawable.MorphPath().apply {
            parsePath("M 16 12 L 44 28 L 44 28 L 16 44", 0f)
            parsePath("M 14 14 L 38 14 L 38 42 L 14 42", 500f)
        }
    }
}
