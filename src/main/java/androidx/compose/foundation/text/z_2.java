/*
 * Runnable, traced as BackgroundTextMeasurement, that measures text once. It resolves the style
 * for the stored layout direction, replaces missing annotations with an empty list and builds
 * TextIntrinsics from the content, style, annotations, density and f. It then calls measure, and
 * all of this runs inside a snapshot that is applied only on success.
 */
package androidx.compose.foundation.text;

import android.os.Trace;

import androidx.compose.ui.unit.LayoutDirection;

import java.util.List;

import kotlin.collections.EmptyList;

import textlayout.StyleSpec;
import textlayout.TextContent;
import textlayout.TextIntrinsics;

import units.ScreenDensity;

public final class z_2 implements Runnable {
    public final StyleSpec a;
    public final LayoutDirection b;
    public final List c;
    public final TextContent d;
    public final ScreenDensity e;
    public final androidx.compose.ui.text.font.j_2.a_2 f;

    public z_2(StyleSpec style, LayoutDirection layoutDirection, List annotations, TextContent d, ScreenDensity e,
            androidx.compose.ui.text.font.j_2.a_2 f) {
        a = style;
        b = layoutDirection;
        c = annotations;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    @Override
    public final void run() {
        Trace.beginSection("BackgroundTextMeasurement");
        try {
            androidx.compose.runtime.snapshots.b_2 snapshot = androidx.compose.runtime.snapshots.h.a_2.g(null, null);
            // Measure inside a mutable snapshot; it is applied only when measuring succeeded.
            try {
                // The value returned by j() is handed back to h.q in the finally, so it is
                // restored even when measuring throws.
                androidx.compose.runtime.snapshots.h previous = snapshot.j();
                try {
                    StyleSpec resolvedStyle = androidx.compose.foundation.lazy.layout.l1_2.H(a, b);
                    // A null annotation list becomes the empty list, so TextIntrinsics always
                    // receives a list.
                    List annotations = c == null ? EmptyList.a : c;
                    new TextIntrinsics(d, resolvedStyle, annotations, e, f).measure();
                } finally {
                    androidx.compose.runtime.snapshots.h.q(previous);
                }
            } catch (Throwable thrown) {
                // On failure c() runs before the throwable is rethrown, so the snapshot is
                // released on both paths.
                snapshot.c();
                throw thrown;
            }
            // w().a() runs only after measuring returned normally, and c() follows it.
            snapshot.w().a();
            snapshot.c();
        } finally {
            // endSection pairs with beginSection on every path, including failures, so the trace
            // sections stay balanced.
            Trace.endSection();
        }
    }
}
