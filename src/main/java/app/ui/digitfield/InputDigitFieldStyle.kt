/*
 * Holds the gap between digit cells and the validation state they show, with value equality,
 * hashing and a readable string form.
 */
package app.ui.digitfield

import net.jalvatec.commons.designsystem.newDs.components.primitive.digitfield.DigitFieldCellValidation
import androidx.compose.ui.unit.Dp

class InputDigitFieldStyle(
    val cellGap: Float,
    val cellValidation: DigitFieldCellValidation
) {
    /**
     * Gaps are compared as Dp, validation with ==.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InputDigitFieldStyle) return false
        return Dp(cellGap) == Dp(other.cellGap) && cellValidation == other.cellValidation
    }

    override fun hashCode(): Int {
        // Mixes the gap's hash with the validation's hash using the usual 31-multiplier scheme.
        var result = cellGap.hashCode()
        result = 31 * result + cellValidation.hashCode()
        return result
    }

    override fun toString(): String {
        // Wraps the gap in Dp so it prints as a Dp value.
        return "InputDigitFieldStyle(cellGap=${Dp(cellGap)}, cellValidation=$cellValidation)"
    }
}
