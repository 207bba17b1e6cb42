package androidx.compose.foundation.gestures

interface y_2 {
    /**
     * [scope] is the scroll scope that [ScrollingLogic] creates for its fling animation.
     */
    suspend fun performFling(scope: Any, velocity: Float): Any?
}
