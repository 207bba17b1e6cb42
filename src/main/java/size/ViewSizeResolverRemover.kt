/*
 * Cancellation handler that unregisters the pre-draw listener, using the view's current observer
 * when the captured one is no longer alive.
 */
package size

import android.view.ViewTreeObserver

/** A simple lambda for lazily removing preDrawListeners. */
internal class ViewSizeResolverRemover(
    private val resolver: ViewSizeResolver<*>,
    private val observer: ViewTreeObserver,
    private val listener: PreDrawListener,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (observer.isAlive) {
            observer.removeOnPreDrawListener(listener)
        } else {
            resolver.view.viewTreeObserver.removeOnPreDrawListener(listener)
        }
    }
}
