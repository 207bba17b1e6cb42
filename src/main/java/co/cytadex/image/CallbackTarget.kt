/*
 * Coil target that passes only a successfully loaded drawable to the binder, ignoring start and
 * error drawables.
 */
package co.cytadex.image

import android.graphics.drawable.Drawable
import coil.target.Target

class CallbackTarget(private val binder: (Drawable) -> Unit) : Target {

    override fun onError(drawable: Drawable?) {}

    override fun onSuccess(drawable: Drawable) {
        binder(drawable)
    }

    override fun onStart(drawable: Drawable?) {}

}
