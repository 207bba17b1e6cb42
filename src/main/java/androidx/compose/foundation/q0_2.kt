package androidx.compose.foundation

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * Draws into the given scope.
 */
@Deprecated("")
fun interface q0_2 {
    /**
     * Called with the node scope to draw into.
     */
    fun drawIndication(scope: ContentDrawScope)
}
