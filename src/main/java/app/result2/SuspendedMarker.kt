package app.result2

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Holds the marker value that signals a suspended call.
 */
object SuspendedMarker {
    /**
     * Returning this value from a suspend function signals it has suspended.
     */
    @JvmField
    val suspended: Any = COROUTINE_SUSPENDED
}
