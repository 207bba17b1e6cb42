/*
 * Image-load target that puts each drawable it receives into an ImageView and runs its animation
 * only while the observed lifecycle is started. Every load callback goes through updateDrawable.
 * onStart and onStop flip started and then re-apply the animation state to the current drawable.
 */
package app.imagetarget

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.image.transition.TransitionTarget

class AnimatedImageTarget(val imageView: ImageView) :
    ViewTarget<ImageView>,
    TransitionTarget,
    DefaultLifecycleObserver {
    /**
     * Stays false until onStart arrives, so a drawable loaded earlier is stopped right after it is
     * set.
     */
    var started = false

    override fun onSuccess(drawable: Drawable) {
        updateDrawable(drawable)
    }

    override fun onError(drawable: Drawable) {
        updateDrawable(drawable)
    }

    override fun onLoadStart(drawable: Drawable?) {
        updateDrawable(drawable)
    }

    override val view get() = imageView

    override val drawable: Drawable?
        get() = imageView.drawable

    override fun onStart(owner: LifecycleOwner) {
        started = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        started = false
        updateAnimation()
    }

    /**
     * Stops the outgoing drawable before replacing it, so an animation that is no longer shown
     * does not keep running.
     */
    fun updateDrawable(drawable: Drawable?) {
        (imageView.drawable as? Animatable)?.stop()
        imageView.setImageDrawable(drawable)
        updateAnimation()
    }

    fun updateAnimation() {
        // Null and non-animatable drawables are skipped.
        val drawable = imageView.drawable as? Animatable ?: return
        if (started) {
            drawable.start()
        } else {
            drawable.stop()
        }
    }

    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true

            other !is AnimatedImageTarget -> false

            // Two targets are equal when they write to an equal ImageView, which matches the
            // hashCode below.
            imageView == other.imageView -> true

            else -> false
        }

    override fun hashCode(): Int = imageView.hashCode()
}
