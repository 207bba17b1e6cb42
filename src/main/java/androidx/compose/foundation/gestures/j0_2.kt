package androidx.compose.foundation.gestures

/**
 * Applies a scroll of [delta] pixels and returns the amount consumed.
 */
fun interface j0_2 {
    /**
     * Callers treat a result that differs from delta by more than half a pixel as the end of
     * scrolling.
     */
    fun scrollBy(delta: Float): Float
}
