package size

import android.view.View

/**
 * A SizeResolver that also exposes the View it measures.
 */
interface ViewResolver<out V : View>: SizeResolver {

    /**
     * The attached [View].
     */
    val view: V
}
