/*
 * Callbacks for an image load's start, which may carry no drawable, and for its success or error.
 */
package app.imagetarget

import android.graphics.drawable.Drawable

interface DrawableTarget {
    fun onSuccess(drawable: Drawable)
    fun onError(drawable: Drawable)
    fun onLoadStart(drawable: Drawable?)
}
