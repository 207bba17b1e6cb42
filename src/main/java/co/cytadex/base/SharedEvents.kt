/*
 * One app-wide Unit event stream, emitted through sharedEvents and collected read-only through
 * sharedEventsFlow.
 */
package co.cytadex.base

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object SharedEvents {
    val sharedEvents = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
    )

    val sharedEventsFlow = sharedEvents.asSharedFlow()
}
