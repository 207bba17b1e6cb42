package app.imagetarget

import android.view.View

/**
 * A DrawableTarget bound to a view of type T.
 */
interface ViewTarget<T : View> : DrawableTarget {
    /** The view being written to. */
    val view: T
}
