/*
 * Measures a view, suspending if needed: it registers a PreDrawListener on the view's observer and
 * resumes on the first pre-draw where a_2.contentSize yields a size.
 */
package size

import android.support.v4.media.session.a_2
import android.view.View
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A [SizeResolver] that measures [view].
 */
class ViewSizeResolver<out T : View>(
    override val view: T
) : ViewResolver<T> {

    override suspend fun size(): Size2 {
        // A non-null result from a_2.contentSize returns at once, with no wait for a draw pass.
        a_2.contentSize(this)?.let { return it }

        return suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = view.viewTreeObserver
            val preDrawListener = PreDrawListener(this, viewTreeObserver, continuation)
            viewTreeObserver.addOnPreDrawListener(preDrawListener)

            // On cancellation the remover unregisters the listener so it does not stay on the view
            // tree.
            continuation.invokeOnCancellation(
                ViewSizeResolverRemover(
                    this@ViewSizeResolver,
                    viewTreeObserver,
                    preDrawListener
                )
            )
        }
    }

    override fun equals(other: Any?) = other is ViewSizeResolver<*> && view == other.view
    override fun hashCode(): Int {
        var result = view.hashCode()
        // Mixes a constant hash into the view's hash; equality still depends only on the view.
        result = 31 * result + true.hashCode()
        return result
    }
}
