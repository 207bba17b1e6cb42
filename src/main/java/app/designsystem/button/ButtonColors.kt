/*
 * Holds the per-state background and text colors and the spinner variant that Button selects for
 * one appearance and emphasis. Press text and loading text are derived rather than passed in. The
 * hand-written equals, hashCode and toString cover all nine values, so two instances built from
 * the same seven arguments compare equal.
 */
package app.designsystem.button

import androidx.compose.ui.graphics.Color
import net.jalvatec.commons.designsystem.newDs.components.primitive.spinner.SpinnerVariant

public class ButtonColors(
    public val restBackground: Color,
    public val restText: Color,
    public val pressBackground: Color,
    public val disableBackground: Color,
    public val disableText: Color,
    public val loadingBackground: Color,
    public val spinnerVariant: SpinnerVariant,
) {
    /**
     * Text color doesn't change in press state, so it will be same as [restText].
     */
    public val pressText: Color = restText

    /**
     * Loading doesn't show any text.
     */
    public val loadingText: Color = Color.Transparent

    /**
     * The derived fields are compared too. Because pressText follows restText and loadingText is
     * constant, equality in effect rests on the constructor arguments.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ButtonColors) return false

        if (restBackground != other.restBackground) return false
        if (restText != other.restText) return false
        if (pressBackground != other.pressBackground) return false
        if (pressText != other.pressText) return false
        if (disableBackground != other.disableBackground) return false
        if (disableText != other.disableText) return false
        if (loadingBackground != other.loadingBackground) return false
        if (loadingText != other.loadingText) return false
        if (spinnerVariant != other.spinnerVariant) return false

        return true
    }

    /**
     * Combines the same nine fields in the same order as equals with the usual 31 multiplier, so
     * equal instances get equal hashes.
     */
    override fun hashCode(): Int {
        var result = restBackground.hashCode()
        result = 31 * result + restText.hashCode()
        result = 31 * result + pressBackground.hashCode()
        result = 31 * result + pressText.hashCode()
        result = 31 * result + disableBackground.hashCode()
        result = 31 * result + disableText.hashCode()
        result = 31 * result + loadingBackground.hashCode()
        result = 31 * result + loadingText.hashCode()
        result = 31 * result + spinnerVariant.hashCode()
        return result
    }

    /**
     * Prints the derived fields as well, in the same order as equals.
     */
    override fun toString(): String {
        return "ButtonColors(" +
            "restBackground=$restBackground, " +
            "restText=$restText, " +
            "pressBackground=$pressBackground, " +
            "pressText=$pressText, " +
            "disableBackground=$disableBackground, " +
            "disableText=$disableText, " +
            "loadingBackground=$loadingBackground, " +
            "loadingText=$loadingText, " +
            "spinnerVariant=$spinnerVariant" +
            ")"
    }
}
