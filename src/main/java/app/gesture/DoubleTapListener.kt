package app.gesture

/** Receives the double taps [gestures.DoubleTapGestureListener] finds (written from its callers). */
interface DoubleTapListener {
    fun onDoubleTap(x: Float, y: Float)

    fun onTapMove(x: Float)
}
