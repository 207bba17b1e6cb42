package androidx.compose.foundation

import androidx.compose.ui.node.y_2

/**
 * Draws into the given scope.
 */
@qv.d_2
fun interface q0_2 {
    /**
     * Called with the node scope to draw into.
     */
    fun a(scope: y_2)
}
