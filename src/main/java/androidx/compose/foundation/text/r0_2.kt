/*
 * Implements a one-argument function whose kind picks one of three unrelated bodies: drawing a
 * text field's highlight and text onto a draw scope, forwarding a string to FeaturesDataSource.f,
 * or switching the selected favorites chip. Each branch casts the three constructor values to the
 * types it needs, so a kind paired with the wrong values throws at the cast. The drawing path
 * paints at most one highlighted range, may clip to the laid-out size, draws the paragraph with a
 * brush or a solid color, and undoes the clip afterwards.
 */
package androidx.compose.foundation.text

import android.content.Context

import com.sdk.growthbook.features.FeaturesDataSource
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.favorite.domain.model.FavoriteType

import net.jalvatec.features.favoritevideos.FavoriteVideosViewModel

class r0_2(
    val target: Any?,
    val captured: Any?,
    val extra: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Kinds 0 and 1 have their own branches; every other value, negative ones included, runs the
     * favorites branch.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val state = target as n1_2
            val selection = (captured as androidx.compose.ui.text.input.e0_2).b
            val offsetMapping = extra as androidx.compose.ui.text.input.x_2
            val drawScope = p1 as s0.d_2
            val layoutResult = state.d()
            if (layoutResult != null) {
                val canvas = drawScope.i1().a()
                val firstHighlight = (state.A.value as f1.d0_2).a
                val secondHighlight = (state.B.value as f1.d0_2).a
                val textLayoutResult = layoutResult.a
                val paint = state.y
                val highlightColor = state.z
                // The three ranges are tried in order: first highlight, second highlight, then
                // selection. Only the first one for which f1.d0_2.c is false gets painted in this
                // call.
                if (!f1.d0_2.c(firstHighlight)) {
                    paint.i(highlightColor)
                    // Both ends pass through offsetMapping.b before drawing, and a range whose
                    // mapped ends are equal draws nothing.
                    val start = offsetMapping.b(f1.d0_2.f(firstHighlight))
                    val end = offsetMapping.b(f1.d0_2.e(firstHighlight))
                    if (start != end) {
                        canvas.k(textLayoutResult.j(start, end), paint)
                    }
                } else if (!f1.d0_2.c(secondHighlight)) {
                    // This branch ignores highlightColor and derives its color from the text
                    // style's color, or from e0_2.b when that color is the packed 16L.
                    val textColor = textLayoutResult.a.b.b()
                    // 16L is the packed form of an unspecified color
                    val baseColor = if (textColor != 16L) textColor else androidx.compose.ui.graphics.e0_2.b
                    // The value that e0_2.d reads from baseColor is scaled by 0.2 before being
                    // combined with baseColor, so a value of 1.0 becomes 0.2.
                    paint.i(
                        androidx.compose.ui.graphics.e0_2.b(
                            androidx.compose.ui.graphics.e0_2.d(baseColor) * 0.2f,
                            baseColor
                        )
                    )
                    val start = offsetMapping.b(f1.d0_2.f(secondHighlight))
                    val end = offsetMapping.b(f1.d0_2.e(secondHighlight))
                    if (start != end) {
                        canvas.k(textLayoutResult.j(start, end), paint)
                    }
                } else if (!f1.d0_2.c(selection)) {
                    paint.i(highlightColor)
                    val start = offsetMapping.b(f1.d0_2.f(selection))
                    val end = offsetMapping.b(f1.d0_2.e(selection))
                    if (start != end) {
                        canvas.k(textLayoutResult.j(start, end), paint)
                    }
                }
                val hasOverflow = textLayoutResult.d()
                val multiParagraph = textLayoutResult.b
                val layoutInput = textLayoutResult.a
                // Clipping happens only when textLayoutResult.d() is true and layoutInput.f is not
                // 3; otherwise the canvas is left untouched and the finally block does nothing.
                val clip = hasOverflow && layoutInput.f != 3
                if (clip) {
                    // Clip drawing to the laid out text size
                    val size = textLayoutResult.c
                    // size packs two integers with the first in the high 32 bits. Each is turned
                    // into a Float, and the bits are repacked with width high and height low, so
                    // (100 shl 32) or 40 yields the bits of 100.0f and 40.0f.
                    val width = java.lang.Float.floatToRawIntBits((size shr 32).toInt().toFloat()).toLong()
                    val height = java.lang.Float.floatToRawIntBits((size and 0xffffffffL).toInt().toFloat()).toLong()
                    val bounds = pj.b_2.b(0L, (height and 0xffffffffL) or (width shl 32))
                    // The same clip flag guards g() in the finally block, so it runs after l() and
                    // i(bounds) even if drawing throws.
                    canvas.l()
                    canvas.i(bounds)
                }
                val spanStyle = layoutInput.b.a
                val foreground = spanStyle.a
                val decoration = spanStyle.m ?: o1.h.b
                val shadow = spanStyle.n ?: androidx.compose.ui.graphics.d1_2.d
                val drawStyle = spanStyle.o ?: s0.f_2.b
                try {
                    val brush = foreground.e()
                    val unspecified = o1.j_2.a_2.a
                    // The brush call gets foreground.a(), or 1.0 when foreground is the
                    // unspecified instance. Without a brush, the color call gets foreground.b(),
                    // or e0_2.b.
                    if (brush != null) {
                        f1.i_2.j(
                            multiParagraph,
                            canvas,
                            brush,
                            if (foreground !== unspecified) foreground.a() else 1.0f,
                            shadow,
                            decoration,
                            drawStyle
                        )
                    } else {
                        f1.i_2.i(
                            multiParagraph,
                            canvas,
                            if (foreground !== unspecified) foreground.b() else androidx.compose.ui.graphics.e0_2.b,
                            shadow,
                            decoration,
                            drawStyle
                        )
                    }
                } finally {
                    if (clip) {
                        canvas.g()
                    }
                }
            }
            Unit
        }
        1 -> FeaturesDataSource.f(
            target as FeaturesDataSource,
            captured as (Any?) -> Any?,
            extra as (Any?) -> Any?,
            p1 as String
        )
        else -> {
            val viewModel = target as FavoriteVideosViewModel
            val context = captured as Context
            val tracker = extra as AnalyticsTracker
            val type = p1 as FavoriteType
            // The current chip is read before it is replaced below, so the event fires only on a
            // real change. Picking the same type again still stores it and reloads without
            // logging.
            if ((viewModel.selectedChip.a.value as FavoriteType) != type) {
                val title = context.getString(type.titleRes)
                AnalyticsEvents.favoriteChipSelectedEvent(tracker, title)
            }
            viewModel.selectedChipState.value = type
            viewModel.loadFavorites()
            Unit
        }
    }
}
