/*
 * Holds the text styles, colours and sizes for a headline's title, subtitle, action, show-all,
 * icon and conductor divider. It compares, hashes and prints itself the way a data class would,
 * using all ten properties.
 */
package app.chips

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

class HeadlineContentStyle(
    val titleTextStyle: TextStyle,
    val titleColor: Color,
    val subtitleTextStyle: TextStyle,
    val subtitleColor: Color,
    val actionColor: Color,
    val showAllColor: Color,
    val iconSize: Dp,
    val conductorDividerColor: Color,
    val titlePadding: Dp,
    val titleMinHeight: Dp
) {
    /**
     * Two styles are equal only when all ten properties match, so changing any single colour or
     * size gives a style that is not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeadlineContentStyle) return false

        return titleTextStyle == other.titleTextStyle &&
                titleColor == other.titleColor &&
                subtitleTextStyle == other.subtitleTextStyle &&
                subtitleColor == other.subtitleColor &&
                actionColor == other.actionColor &&
                showAllColor == other.showAllColor &&
                iconSize == other.iconSize &&
                conductorDividerColor == other.conductorDividerColor &&
                titlePadding == other.titlePadding &&
                titleMinHeight == other.titleMinHeight
    }

    /**
     * The result is built by multiplying by 31 and adding the next hash. For example, if
     * titleTextStyle hashes to 1 and titleColor to 2, the value after two steps is 31·1+2 = 33.
     * Int overflow wraps around without error.
     */
    override fun hashCode(): Int {
        // Properties must be hashed in a fixed order so that equal styles always give equal
        // hashes; a property added to equals must also be added here.
        var result = titleTextStyle.hashCode()
        result = 31 * result + titleColor.hashCode()
        result = 31 * result + subtitleTextStyle.hashCode()
        result = 31 * result + subtitleColor.hashCode()
        result = 31 * result + actionColor.hashCode()
        result = 31 * result + showAllColor.hashCode()
        result = 31 * result + iconSize.hashCode()
        result = 31 * result + conductorDividerColor.hashCode()
        result = 31 * result + titlePadding.hashCode()
        result = 31 * result + titleMinHeight.hashCode()
        return result
    }

    /**
     * Lists every property by name, so logs show exactly which values differ between two styles.
     */
    override fun toString(): String {
        return "HeadlineContentStyle(" +
                "titleTextStyle=$titleTextStyle, " +
                "titleColor=$titleColor, " +
                "subtitleTextStyle=$subtitleTextStyle, " +
                "subtitleColor=$subtitleColor, " +
                "actionColor=$actionColor, " +
                "showAllColor=$showAllColor, " +
                "iconSize=$iconSize, " +
                "conductorDividerColor=$conductorDividerColor, " +
                "titlePadding=$titlePadding, " +
                "titleMinHeight=$titleMinHeight)"
    }
}
