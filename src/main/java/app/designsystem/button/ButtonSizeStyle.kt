package app.designsystem.button

import f1.e0_2

/**
 * Six values per size. paddingHorizontal and horizontalPadding are separate fields, and both take
 * part in equals, hashCode and toString.
 */
class ButtonSizeStyle(
    val height: Float,
    val paddingHorizontal: Float,
    val iconSize: Float,
    val textStyle: e0_2,
    val horizontalPadding: Float,
    val labelPaddingVertical: Float,
) {
    /**
     * Floats go through r1.f_2.b rather than ==. A new field must be added here, in hashCode and
     * in toString together.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ButtonSizeStyle &&
            r1.f_2.b(height, other.height) &&
            r1.f_2.b(paddingHorizontal, other.paddingHorizontal) &&
            r1.f_2.b(iconSize, other.iconSize) &&
            textStyle == other.textStyle &&
            r1.f_2.b(horizontalPadding, other.horizontalPadding) &&
            r1.f_2.b(labelPaddingVertical, other.labelPaddingVertical)
    }

    override fun hashCode(): Int {
        var result = height.hashCode()
        result = 31 * result + paddingHorizontal.hashCode()
        result = 31 * result + iconSize.hashCode()
        result = 31 * result + textStyle.hashCode()
        result = 31 * result + horizontalPadding.hashCode()
        result = 31 * result + labelPaddingVertical.hashCode()
        return result
    }

    override fun toString(): String = "ButtonSizeStyle(" +
        "height=${r1.f_2.d(height)}, " +
        "paddingHorizontal=${r1.f_2.d(paddingHorizontal)}, " +
        "iconSize=${r1.f_2.d(iconSize)}, " +
        "textStyle=${textStyle}, " +
        "horizontalPadding=${r1.f_2.d(horizontalPadding)}, " +
        "labelPaddingVertical=${r1.f_2.d(labelPaddingVertical)})"
}
