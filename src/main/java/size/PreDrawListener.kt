/*
 * Pre-draw listener that waits until a_2.contentSize yields a size for the resolver, then
 * unregisters itself and resumes the waiting coroutine.
 */
package size

import android.view.ViewTreeObserver
import android.support.v4.media.session.a_2
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * A [ViewTreeObserver.OnPreDrawListener] that, once the resolver's view has a size,
 * resumes [continuation] with the view's size.
 */
internal class PreDrawListener(
    private val resolver: ViewSizeResolver<*>,
    private val observer: ViewTreeObserver,
    private val continuation: CancellableContinuation<Size2>
) : ViewTreeObserver.OnPreDrawListener {

    /**
     * A CancellableContinuation throws if resumed twice, so this flag allows only one resume.
     */
    private var resumed = false

    override fun onPreDraw(): Boolean {
        a_2.contentSize(resolver)?.let { size ->
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(this)
            } else {
                resolver.view.viewTreeObserver.removeOnPreDrawListener(this)
            }
            if (!resumed) {
                resumed = true
                continuation.resume(size)
            }
        }
        // Returning true lets the pending draw go ahead.
        return true
    }
}
