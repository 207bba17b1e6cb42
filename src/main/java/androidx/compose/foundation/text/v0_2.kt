/*
 * Measures a text field, reusing the previous multi-paragraph layout when its recorded inputs
 * still match and building a new one otherwise. The measure method reads the last stored result
 * from field state a without snapshot read tracking, picks reuse or rebuild, and packs the size
 * into one Long. Only when the result changed does it store it, call b and call f with c and d.
 * Top padding and both baselines are then written out. The other override repeats the direction
 * setup before reading delegate.j, which measure also needs to be non-null.
 */
package androidx.compose.foundation.text

import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.LastBaseline
import kotlin.math.roundToInt

class v0_2(
    val a: n1_2,
    val b: (f1.b0_2) -> Unit,
    val c: androidx.compose.ui.text.input.e0_2,
    val d: androidx.compose.ui.text.input.x_2,
    val e: r1.c_2,
    val f: Int,
) : androidx.compose.ui.layout.f0_2 {
    override fun a(
        measureScope: androidx.compose.ui.layout.h0_2,
        list: List<androidx.compose.ui.layout.e0_2>,
        constraints: Long,
    ): androidx.compose.ui.layout.g0_2 {
        val fieldState = a

        // Read the last layout state without recording a snapshot read
        val snapshot = androidx.compose.runtime.snapshots.h.a_2.a()
        val readObserver = snapshot?.e()
        val previousSnapshot = androidx.compose.runtime.snapshots.h.a_2.b(snapshot)
        val lastLayout: u2? =
            try {
                fieldState.d()
            } finally {
                androidx.compose.runtime.snapshots.h.a_2.e(snapshot, previousSnapshot, readObserver)
            }
        val previousResult: f1.b0_2? = lastLayout?.a
        val delegate = fieldState.a

        val layoutDirection = measureScope.layoutDirection
        val overflow = delegate.f
        val softWrap = delegate.e
        val maxLines = delegate.c
        // Reuse needs all of these: a prior result with b.a.a() false, recorded inputs that match
        // (the style is checked with c() rather than equality), and the same minimum width. It
        // also needs either no soft wrap with an overflow other than 2, or equal h and g
        // constraint values. For example, with softWrap false and overflow 1, a max width that
        // moves from 200 to 300 still reuses.
        val textLayoutResult =
            if (previousResult != null &&
                !previousResult.b.a.a() &&
                previousResult.a.a == delegate.a &&
                previousResult.a.b.c(delegate.b) &&
                previousResult.a.c == delegate.i &&
                previousResult.a.d == maxLines &&
                previousResult.a.e == softWrap &&
                previousResult.a.f == overflow &&
                previousResult.a.g == delegate.g &&
                previousResult.a.h_3 == layoutDirection &&
                previousResult.a.i == delegate.h &&
                r1.a_2.j(constraints) == r1.a_2.j(previousResult.a.j) &&
                (
                    !softWrap && overflow != 2 ||
                        r1.a_2.h(constraints) == r1.a_2.h(previousResult.a.j) &&
                        r1.a_2.g(constraints) == r1.a_2.g(previousResult.a.j)
                )
            ) {
                // Reuse the previous paragraphs with an input carrying the new style and constraints
                val input = previousResult.a
                val multiParagraph = previousResult.b
                // Every field except the style and the constraints is copied from the previous
                // input, which the checks above showed equal to the current values.
                val newInput =
                    f1.a0_2(
                        input.a,
                        delegate.b,
                        input.c,
                        input.d,
                        input.e,
                        input.f,
                        input.g,
                        input.h_3,
                        input.i,
                        constraints,
                    )
                val width = y1_2.a(multiParagraph.d)
                val size =
                    r1.b_2.d(
                        constraints,
                        (y1_2.a(multiParagraph.e).toLong() and 0xffffffffL) or (width.toLong() shl 32),
                    )
                f1.b0_2(newInput, multiParagraph, size)
            } else {
                delegate.a(layoutDirection)
                val minWidth = r1.a_2.j(constraints)
                var maxWidth =
                    if (!softWrap && overflow != 2 || !r1.a_2.d(constraints)) {
                        Int.MAX_VALUE
                    } else {
                        r1.a_2.h(constraints)
                    }
                // Without soft wrap and with overflow mode 2 the text is laid out on a single line
                val finalMaxLines = if (!softWrap && overflow == 2) 1 else maxLines
                // When the bounds differ, the intrinsic value is clamped into range: with min 0
                // and max 300, an intrinsic of 120 gives 120 and one of 500 gives 300. With min
                // equal to max, say 250, that value is used directly.
                if (minWidth != maxWidth) {
                    val intrinsics = delegate.j ?: throw IllegalStateException("layoutIntrinsics must be called first")
                    maxWidth = y1_2.a(intrinsics.b()).coerceIn(minWidth, maxWidth)
                }
                val intrinsics = delegate.j ?: throw IllegalStateException("layoutIntrinsics must be called first")
                val paragraphConstraints = r1.a_2.a_3.b(0, maxWidth, 0, r1.a_2.g(constraints))
                val multiParagraph = f1.i_2(intrinsics, paragraphConstraints, finalMaxLines, delegate.f)
                val size =
                    r1.b_2.d(
                        constraints,
                        (y1_2.a(multiParagraph.d).toLong() shl 32) or (y1_2.a(multiParagraph.e).toLong() and 0xffffffffL),
                    )
                val input =
                    f1.a0_2(
                        delegate.a,
                        delegate.b,
                        delegate.i,
                        delegate.c,
                        delegate.e,
                        delegate.f,
                        delegate.g,
                        layoutDirection,
                        delegate.h,
                        constraints,
                    )
                f1.b0_2(input, multiParagraph, size)
            }
        val packedSize = textLayoutResult.c
        // Unpacks the size: for width 100 and height 40 the Long is (100 shl 32) or 40, so shr 32
        // gives 100 and the mask gives 40.
        val width = (packedSize shr 32).toInt()
        val height = (packedSize and 0xffffffffL).toInt()
        val resultedState = Triple(width, height, textLayoutResult)
        val newWidth = resultedState.component1()
        val newHeight = resultedState.component2()
        val newTextLayoutResult = resultedState.component3()

        // Tell consumers about the new layout result only when it changed
        if (previousResult != newTextLayoutResult) {
            val previousInputSession = lastLayout?.c
            val newInputSession = u2(previousInputSession, newTextLayoutResult)
            fieldState.i.value = newInputSession
            fieldState.p = false

            b.invoke(newTextLayoutResult)
            androidx.compose.foundation.text.f(fieldState, c, d)
        }

        val topPadding =
            if (f == 1) {
                y1_2.a(newTextLayoutResult.b.b(0))
            } else {
                0
            }

        // The padding is written on every measure, even when the layout result was unchanged.
        fieldState.g.value = r1.f_2(e.Y0(topPadding))

        // Baselines are rounded to the nearest integer, so 12.6 becomes 13.
        return measureScope.i0(
            newWidth,
            newHeight,
            mapOf(
                FirstBaseline to newTextLayoutResult.d.roundToInt(),
                LastBaseline to newTextLayoutResult.e.roundToInt(),
            ),
            androidx.compose.animation.core.p2_2(1),
        )
    }

    /**
     * Runs the same layoutDirection setup on the delegate as measure does, then returns the
     * intrinsic value that measure clamps into the width range. It throws when delegate.j is still
     * null.
     */
    override fun b(
        scope: androidx.compose.ui.layout.n_2,
        list: List<androidx.compose.ui.layout.m_2>,
        i: Int,
    ): Int {
        val fieldState = a
        fieldState.a.a(scope.layoutDirection)
        val intrinsics = fieldState.a.j ?: throw IllegalStateException("layoutIntrinsics must be called first")
        return y1_2.a(intrinsics.b())
    }
}
