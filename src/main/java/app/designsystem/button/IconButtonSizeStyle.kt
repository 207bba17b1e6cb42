/*
 * Holds the outer size and the inner padding for one icon button size. IconButton builds one per
 * ButtonSize ordinal. IconButtonContent sizes its outer box with buttonSize and insets the icon or
 * spinner by padding.
 */
package app.designsystem.button

import androidx.compose.ui.unit.Dp

class IconButtonSizeStyle(
    val buttonSize: Dp,
    val padding: Dp,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is IconButtonSizeStyle &&
            buttonSize == other.buttonSize &&
            padding == other.padding
    }

    override fun hashCode(): Int {
        var result = buttonSize.hashCode()
        result = 31 * result + padding.hashCode()
        return result
    }

    override fun toString(): String = "IconButtonSizeStyle(" +
        "buttonSize=${buttonSize}, " +
        "padding=${padding})"
}
