package android.support.v4.media.session

import android.view.ViewGroup
import size.Dimension
import size.Size2
import size.ViewSizeResolver

/** The size resolvers' merged view-measure helper that no file holds, written from its callers. */
object a_2 {
    /** The view's size less its padding, from its layout params or else its laid-out size; null while either side is unknown. */
    @JvmStatic
    fun contentSize(resolver: ViewSizeResolver<*>): Size2? {
        val view = resolver.view
        val width = dimension(view.layoutParams?.width ?: -1, view.width, view.paddingLeft + view.paddingRight) ?: return null
        val height = dimension(view.layoutParams?.height ?: -1, view.height, view.paddingTop + view.paddingBottom) ?: return null
        return Size2(width, height)
    }

    private fun dimension(paramSize: Int, viewSize: Int, paddingSize: Int): Dimension? {
        if (paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) return Dimension.Undefined
        val insetParamSize = paramSize - paddingSize
        if (insetParamSize > 0) return Dimension.Px(insetParamSize)
        val insetViewSize = viewSize - paddingSize
        if (insetViewSize > 0) return Dimension.Px(insetViewSize)
        return null
    }
}
