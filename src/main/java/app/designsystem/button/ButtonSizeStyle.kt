package app.designsystem.button

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * Six values per size. paddingHorizontal and iconSpacing are separate fields, and both take
 * part in equals, hashCode and toString.
 */
class ButtonSizeStyle(
    val height: Dp,
    val paddingHorizontal: Dp,
    val iconSize: Dp,
    val textStyle: TextStyle,
    val iconSpacing: Dp,
    val labelPaddingVertical: Dp,
) {
    /**
     * A new field must be added here, in hashCode and
     * in toString together.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ButtonSizeStyle &&
            height == other.height &&
            paddingHorizontal == other.paddingHorizontal &&
            iconSize == other.iconSize &&
            textStyle == other.textStyle &&
            iconSpacing == other.iconSpacing &&
            labelPaddingVertical == other.labelPaddingVertical
    }

    override fun hashCode(): Int {
        var result = height.hashCode()
        result = 31 * result + paddingHorizontal.hashCode()
        result = 31 * result + iconSize.hashCode()
        result = 31 * result + textStyle.hashCode()
        result = 31 * result + iconSpacing.hashCode()
        result = 31 * result + labelPaddingVertical.hashCode()
        return result
    }

    override fun toString(): String = "ButtonSizeStyle(" +
        "height=${height}, " +
        "paddingHorizontal=${paddingHorizontal}, " +
        "iconSize=${iconSize}, " +
        "textStyle=${textStyle}, " +
        "iconSpacing=${iconSpacing}, " +
        "labelPaddingVertical=${labelPaddingVertical})"
}
