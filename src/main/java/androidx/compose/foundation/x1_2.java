/*
 * Creates a new RenderNode labelled for edge-effect overscroll drawing; RenderNode requires API 29
 * or later.
 */
package androidx.compose.foundation;

import android.graphics.RenderNode;

public final class x1_2 {
    public static RenderNode createRenderNode() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }
}
