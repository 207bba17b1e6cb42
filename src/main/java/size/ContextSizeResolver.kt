/*
 * Resolves a square size from the display metrics of the context.
 */
package size

import android.content.Context
import kotlin.math.max

class ContextSizeResolver(val context: Context) : SizeResolver {
    override suspend fun size(): Size2 {
        val display = context.resources.displayMetrics
        // Both sides take the longer display side, e.g. a 1080x2400 display gives 2400x2400.
        val sideLength = max(display.widthPixels, display.heightPixels)
        return Size2(Dimension.Px(sideLength), Dimension.Px(sideLength))
    }

    override fun equals(other: Any?) = other is ContextSizeResolver && context == other.context
    override fun hashCode() = context.hashCode()
}
