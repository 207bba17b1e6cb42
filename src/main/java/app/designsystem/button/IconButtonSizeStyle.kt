package app.designsystem.button

/**
 * Holds the outer size of the button and the inset of its spinner or icon. Both come from
 * DesignTokens for each ButtonSize ordinal.
 */
class IconButtonSizeStyle(
    val buttonSize: Float,
    val padding: Float,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is IconButtonSizeStyle &&
            r1.f_2.b(buttonSize, other.buttonSize) &&
            r1.f_2.b(padding, other.padding)
    }

    /**
     * Computes result = 31 * hash(buttonSize) + hash(padding).
     */
    override fun hashCode(): Int {
        var result = buttonSize.hashCode()
        result = 31 * result + padding.hashCode()
        return result
    }

    override fun toString(): String = "IconButtonSizeStyle(" +
        "buttonSize=${r1.f_2.d(buttonSize)}, " +
        "padding=${r1.f_2.d(padding)})"
}
