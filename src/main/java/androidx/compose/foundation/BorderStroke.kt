/*
 * Holds a border's width and brush as a value: two strokes are equal when both fields match, and
 * hashCode mixes the same two fields, so equal strokes hash alike.
 */
package androidx.compose.foundation

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp

public class BorderStroke(public val width: Dp, public val brush: Brush) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BorderStroke) return false
        return width == other.width && brush.equals(other.brush)
    }

    /**
     * Multiplying the width hash by 31 before adding the brush hash keeps swapped values from
     * colliding as easily.
     */
    public override fun hashCode(): Int = width.hashCode() * 31 + brush.hashCode()

    public override fun toString(): String = "BorderStroke(width=$width, brush=$brush)"
}
