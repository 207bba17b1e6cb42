/*
 * Holds the seven colour and spinner values for one appearance and emphasis pair. IconButton
 * builds one of these and reads one background and one icon field depending on the button state.
 * IconButtonContent reads spinnerVariant while loading. Equality, hashing and the text form are
 * written by hand and cover all seven fields.
 */
package app.designsystem.button

import androidx.compose.ui.graphics.Color
import net.jalvatec.commons.designsystem.newDs.components.primitive.spinner.SpinnerVariant

/**
 * Colours for each ButtonState. The loading background and spinner variant sit beside the rest
 * and disabled values, so one object covers every ButtonState.
 */
class IconButtonColors(
    val backgroundColor: Color,
    val iconColor: Color,
    val pressBackgroundColor: Color,
    val disableBackgroundColor: Color,
    val disableIconColor: Color,
    val loadingBackgroundColor: Color,
    val spinnerVariant: SpinnerVariant,
) {
    /**
     * Two objects are equal only when all seven fields match. A new constructor field must also be
     * added here, in hashCode and in toString.
     */
    override fun equals(other: Any?): Boolean = this === other || (
        other is IconButtonColors &&
            backgroundColor == other.backgroundColor &&
            iconColor == other.iconColor &&
            pressBackgroundColor == other.pressBackgroundColor &&
            disableBackgroundColor == other.disableBackgroundColor &&
            disableIconColor == other.disableIconColor &&
            loadingBackgroundColor == other.loadingBackgroundColor &&
            spinnerVariant == other.spinnerVariant
        )

    /**
     * Folds the fields in constructor order with multiplier 31, so objects that are equal by
     * equals always give the same hash.
     */
    override fun hashCode(): Int {
        var result = backgroundColor.hashCode()
        result = 31 * result + iconColor.hashCode()
        result = 31 * result + pressBackgroundColor.hashCode()
        result = 31 * result + disableBackgroundColor.hashCode()
        result = 31 * result + disableIconColor.hashCode()
        result = 31 * result + loadingBackgroundColor.hashCode()
        result = 31 * result + spinnerVariant.hashCode()
        return result
    }

    override fun toString(): String = "IconButtonColors(" +
        "backgroundColor=$backgroundColor, " +
        "iconColor=$iconColor, " +
        "pressBackgroundColor=$pressBackgroundColor, " +
        "disableBackgroundColor=$disableBackgroundColor, " +
        "disableIconColor=$disableIconColor, " +
        "loadingBackgroundColor=$loadingBackgroundColor, " +
        "spinnerVariant=$spinnerVariant)"
}
