package rotary

import androidx.compose.ui.Modifier

/**
 * A [Modifier.Node] that implements [onRotaryScrollEvent] by passing the [RotaryScrollEvent] to the [handler]
 * lambda.
 */
internal class RotaryScrollNode : Modifier.Node(), RotaryScrollHandler{

    var handler: (RotaryScrollEvent.() -> Boolean)? = null
    /**
     * Handling of scroll events caused by rotary input device.
     */
    override fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean {
        // A missing handler counts as not consuming the event, so the result is false rather than
        // null.
        return handler?.invoke(event) == true
    }

    /**
     * Never consumes the event.
     */
    override fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean {
        return false
    }
}
