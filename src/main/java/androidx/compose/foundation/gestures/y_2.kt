package androidx.compose.foundation.gestures

interface y_2 {
    /**
     * [scope] is the scroll scope that [ScrollingLogic] creates for its fling animation.
     */
    suspend fun a(scope: Any, velocity: Float): Any?
}
