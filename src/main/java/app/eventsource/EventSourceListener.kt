/*
 * Base class for callbacks from an OkHttp server-sent event source; every hook has an empty
 * default, so a subclass overrides only the events it handles.
 */
package app.eventsource

import okhttp3.Response
import okhttp3.sse.EventSource

abstract class EventSourceListener {
    open fun onOpen(eventSource: EventSource, response: Response) {}
    open fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {}
    open fun onClosed(eventSource: EventSource) {}
    open fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {}
}
