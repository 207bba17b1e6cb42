package app.layout.node

import androidx.compose.ui.node.DelegatableNode as e_2

interface RowColumnModifierNode : e_2 {
    val isEnabled: Boolean
    val isFillEnabled: Boolean
}
