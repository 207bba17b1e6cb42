package app.image.transition

import android.graphics.drawable.Drawable
import app.imagetarget.DrawableTarget

/**
 * An image target that also exposes the drawable it currently shows.
 *
 * @see DrawableTarget
 */
public interface TransitionTarget : DrawableTarget {

    /**
     * The current [Drawable] for this [TransitionTarget].
     */
    public val drawable: Drawable?
}
