/*
 * Marks a delegatable node with enabled and fill-enabled flags.
 */
package app.layout.node

import androidx.compose.ui.node.DelegatableNode

interface RowColumnModifierNode : DelegatableNode {
    val isEnabled: Boolean
    val isFillEnabled: Boolean
}
