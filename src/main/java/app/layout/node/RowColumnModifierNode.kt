package app.layout.node

import androidx.compose.ui.node.e_2

interface RowColumnModifierNode : e_2 {
    val isEnabled: Boolean
    val isFillEnabled: Boolean
}
