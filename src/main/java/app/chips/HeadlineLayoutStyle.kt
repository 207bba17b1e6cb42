/*
 * Holds the shape, spacing and padding values for a headline's container, header, rows, buttons
 * and conductor section. Like a data class, it bases equality, hashing and printing on its
 * fourteen properties.
 */
package app.chips

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

/**
 * Paddings are stored as PaddingValues, and the divider and spacings as Dp, so callers pass them
 * to modifiers unchanged.
 */
class HeadlineLayoutStyle(
    val containerShape: RoundedCornerShape,
    val sectionSpacing: Dp,
    val headerPadding: PaddingValues,
    val headerSpacing: Dp,
    val rowSpacing: Dp,
    val actionButtonPadding: PaddingValues,
    val showAllButtonPadding: PaddingValues,
    val subtitleEndPadding: Dp,
    val conductorPadding: PaddingValues,
    val conductorButtonPadding: PaddingValues,
    val conductorDividerHeight: Dp,
    val conductorDividerPadding: Dp,
    val conductorDividerWidth: Dp,
    val conductorChipPadding: PaddingValues
) {
    /**
     * Equality needs all fourteen properties to match. Shape and padding compare through their own
     * equals, so two separately built paddings with the same values still match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any other type, including null, is unequal, so the field comparisons below never run on
        // the wrong type.
        if (other !is HeadlineLayoutStyle) return false

        return containerShape == other.containerShape &&
                sectionSpacing == other.sectionSpacing &&
                headerPadding == other.headerPadding &&
                headerSpacing == other.headerSpacing &&
                rowSpacing == other.rowSpacing &&
                actionButtonPadding == other.actionButtonPadding &&
                showAllButtonPadding == other.showAllButtonPadding &&
                subtitleEndPadding == other.subtitleEndPadding &&
                conductorPadding == other.conductorPadding &&
                conductorButtonPadding == other.conductorButtonPadding &&
                conductorDividerHeight == other.conductorDividerHeight &&
                conductorDividerPadding == other.conductorDividerPadding &&
                conductorDividerWidth == other.conductorDividerWidth &&
                conductorChipPadding == other.conductorChipPadding
    }

    override fun hashCode(): Int {
        // Hashing folds the properties in the order they are declared, multiplying by 31 at each
        // step, so the same values always give the same result.
        var result = containerShape.hashCode()
        result = 31 * result + sectionSpacing.hashCode()
        result = 31 * result + headerPadding.hashCode()
        result = 31 * result + headerSpacing.hashCode()
        result = 31 * result + rowSpacing.hashCode()
        result = 31 * result + actionButtonPadding.hashCode()
        result = 31 * result + showAllButtonPadding.hashCode()
        result = 31 * result + subtitleEndPadding.hashCode()
        result = 31 * result + conductorPadding.hashCode()
        result = 31 * result + conductorButtonPadding.hashCode()
        result = 31 * result + conductorDividerHeight.hashCode()
        result = 31 * result + conductorDividerPadding.hashCode()
        result = 31 * result + conductorDividerWidth.hashCode()
        // conductorChipPadding is the last property folded in. A property added to the class must
        // also be added here and in equals, or equal styles could hash differently.
        result = 31 * result + conductorChipPadding.hashCode()
        return result
    }

    /**
     * The output names each property with its value in declaration order, ending with a closing
     * parenthesis.
     */
    override fun toString(): String {
        return "HeadlineLayoutStyle(" +
                "containerShape=$containerShape, " +
                "sectionSpacing=$sectionSpacing, " +
                "headerPadding=$headerPadding, " +
                "headerSpacing=$headerSpacing, " +
                "rowSpacing=$rowSpacing, " +
                "actionButtonPadding=$actionButtonPadding, " +
                "showAllButtonPadding=$showAllButtonPadding, " +
                "subtitleEndPadding=$subtitleEndPadding, " +
                "conductorPadding=$conductorPadding, " +
                "conductorButtonPadding=$conductorButtonPadding, " +
                "conductorDividerHeight=$conductorDividerHeight, " +
                "conductorDividerPadding=$conductorDividerPadding, " +
                "conductorDividerWidth=$conductorDividerWidth, " +
                "conductorChipPadding=$conductorChipPadding)"
    }
}
