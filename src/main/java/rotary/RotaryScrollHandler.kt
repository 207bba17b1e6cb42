package rotary

import androidx.compose.ui.node.DelegatableNode

/**
 * Implemented by entities that can handle rotary scroll input
 *
 *  @see RotaryScrollNode to get a implementation of this interface
 */
interface RotaryScrollHandler : DelegatableNode {

    /**
     * Handling of scroll events caused by rotary input device.
     */
    fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean

    /**
     * Handling of rotary scroll events ahead of [onRotaryScrollEvent].
     */
    fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean
}
