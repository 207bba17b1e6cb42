package net.jalvatec.commons.designsystem.newDs.components.slideshow

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * Style configuration for the kids slideshow content.
 *
 * The slide border width and the tag border width are fixed at 0.5dp.
 *
 * @param slideCornerRadius - Corner radius for the slides
 * @param slideBorderColor - Border color for the slides
 * @param skeletonColor - Base color for the skeleton loading state
 * @param skeletonHighlightColor - Highlight color for the skeleton loading state
 * @param tagBackgroundColor - Background color for tags
 * @param tagBorderColor - Border color for tags
 * @param tagTextStyle - Text style for tag labels
 * @param tagTextColor - Text color for tag labels
 * @param activeTagMinHeight - Minimum height for the active (full text) tag
 * @param activeTagVerticalPadding - Vertical padding for the active tag
 * @param activeTagHorizontalPadding - Horizontal padding for the active tag
 * @param inactiveTagPadding - Padding for inactive tags
 * @param tagGap - Gap between tags
 */
class SlideShowKidsContentStyle(
    val slideCornerRadius : Dp,
    val slideBorderColor : Color,
    val skeletonColor : Color,
    val skeletonHighlightColor : Color,
    val tagBackgroundColor : Color,
    val tagBorderColor : Color,
    val tagTextStyle : TextStyle,
    val tagTextColor : Color,
    val activeTagMinHeight : Dp,
    val activeTagVerticalPadding : Dp,
    val activeTagHorizontalPadding : Dp,
    val inactiveTagPadding : Dp,
    val tagGap : Dp,
) {
    /**
     * Compares all thirteen constructor values. The two fixed 0.5dp border widths are not fields,
     * so they never make two styles differ.
     */
    override fun equals(other : Any?) : Boolean {
        if (this === other) return true
        if (other !is SlideShowKidsContentStyle) return false

        return slideCornerRadius == other.slideCornerRadius &&
                slideBorderColor == other.slideBorderColor &&
                skeletonColor == other.skeletonColor &&
                skeletonHighlightColor == other.skeletonHighlightColor &&
                tagBackgroundColor == other.tagBackgroundColor &&
                tagBorderColor == other.tagBorderColor &&
                tagTextStyle == other.tagTextStyle &&
                tagTextColor == other.tagTextColor &&
                activeTagMinHeight == other.activeTagMinHeight &&
                activeTagVerticalPadding == other.activeTagVerticalPadding &&
                activeTagHorizontalPadding == other.activeTagHorizontalPadding &&
                inactiveTagPadding == other.inactiveTagPadding &&
                tagGap == other.tagGap
    }

    /**
     * Folds each field in with 31 * result, in constructor order, plus a constant 0.5f in each
     * fixed border-width slot. Those constants are the same for every instance, so styles that
     * equals treats as equal always hash alike.
     */
    override fun hashCode() : Int {
        var result = slideCornerRadius.hashCode()
        result = 31 * result + slideBorderColor.hashCode()
        // slideBorderWidth (fixed 0.5dp)
        result = 31 * result + 0.5f.hashCode()
        result = 31 * result + skeletonColor.hashCode()
        result = 31 * result + skeletonHighlightColor.hashCode()
        result = 31 * result + tagBackgroundColor.hashCode()
        result = 31 * result + tagBorderColor.hashCode()
        // tagBorderWidth (fixed 0.5dp)
        result = 31 * result + 0.5f.hashCode()
        result = 31 * result + tagTextStyle.hashCode()
        result = 31 * result + tagTextColor.hashCode()
        result = 31 * result + activeTagMinHeight.hashCode()
        result = 31 * result + activeTagVerticalPadding.hashCode()
        result = 31 * result + activeTagHorizontalPadding.hashCode()
        result = 31 * result + inactiveTagPadding.hashCode()
        result = 31 * result + tagGap.hashCode()
        return result
    }

    /**
     * The fixed border widths appear as literal 0.5.dp text in the same slots they take in
     * hashCode; no field backs them.
     */
    override fun toString() : String =
        "SlideShowKidsContentStyle(" +
                "slideCornerRadius=$slideCornerRadius, " +
                "slideBorderColor=$slideBorderColor, " +
                "slideBorderWidth=0.5.dp, " +
                "skeletonColor=$skeletonColor, " +
                "skeletonHighlightColor=$skeletonHighlightColor, " +
                "tagBackgroundColor=$tagBackgroundColor, " +
                "tagBorderColor=$tagBorderColor, " +
                "tagBorderWidth=0.5.dp, " +
                "tagTextStyle=$tagTextStyle, " +
                "tagTextColor=$tagTextColor, " +
                "activeTagMinHeight=$activeTagMinHeight, " +
                "activeTagVerticalPadding=$activeTagVerticalPadding, " +
                "activeTagHorizontalPadding=$activeTagHorizontalPadding, " +
                "inactiveTagPadding=$inactiveTagPadding, " +
                "tagGap=$tagGap" +
                ")"
}
