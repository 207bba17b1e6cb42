/*
 * Holds the Dp sizes of a kids slideshow layout for compact and medium widths: paddings, slide and
 * property gaps, logo sizes, the bullet bar offset, and minimum and maximum widths. As a data
 * class it gets equals, copy and componentN from its seventeen constructor values only. Its
 * hashCode and toString are written by hand so that five more sizes read from DimenTokens sit
 * among those values.
 */
package net.jalvatec.commons.designsystem.newDs.components.slideshow

import androidx.compose.ui.unit.Dp
import dimens.DimenTokens

data class SlideShowKidsLayoutStyle(
    val compactTopPadding: Dp,
    val mediumTopPadding: Dp,
    val compactContainerBottomPadding: Dp,
    val mediumContainerBottomPadding: Dp,
    val slidesHorizontalPadding: Dp,
    val slideGap: Dp,
    val propertiesHorizontalPadding: Dp,
    val propertiesBottomPadding: Dp,
    val propertiesGap: Dp,
    val compactLogoHeight: Dp,
    val mediumActiveLogoWidth: Dp,
    val mediumActiveLogoHeight: Dp,
    val bulletBarTopPadding: Dp,
    val compactMinWidth: Dp,
    val compactMaxWidth: Dp,
    val mediumMinWidth: Dp,
    val mediumMaxWidth: Dp,
) {
    // Five sizes come from shared tokens instead of the constructor, but still take part in hashCode and toString.
    override fun hashCode(): Int {
        // Folds in each value with the usual 31 multiplier, so the order of lines matters. With
        // only a and b the result would be 31 * a.hashCode() + b.hashCode(), and swapping two
        // lines changes the hash. The token values read the same for every instance at a given
        // moment, so they shift every hash by one common amount. Objects that are equal by their
        // constructor values therefore still get equal hashes.
        var result = compactTopPadding.hashCode()
        result = 31 * result + mediumTopPadding.hashCode()
        result = 31 * result + compactContainerBottomPadding.hashCode()
        result = 31 * result + mediumContainerBottomPadding.hashCode()
        result = 31 * result + slidesHorizontalPadding.hashCode()
        result = 31 * result + slideGap.hashCode()
        result = 31 * result + DimenTokens.slideHeight.hashCode()
        result = 31 * result + propertiesHorizontalPadding.hashCode()
        result = 31 * result + propertiesBottomPadding.hashCode()
        result = 31 * result + propertiesGap.hashCode()
        result = 31 * result + DimenTokens.compactLogoWidth.hashCode()
        result = 31 * result + compactLogoHeight.hashCode()
        result = 31 * result + mediumActiveLogoWidth.hashCode()
        result = 31 * result + mediumActiveLogoHeight.hashCode()
        result = 31 * result + DimenTokens.mediumInactiveLogoWidth.hashCode()
        result = 31 * result + DimenTokens.mediumInactiveLogoHeight.hashCode()
        result = 31 * result + DimenTokens.compactSkeletonWidth.hashCode()
        result = 31 * result + bulletBarTopPadding.hashCode()
        result = 31 * result + compactMinWidth.hashCode()
        result = 31 * result + compactMaxWidth.hashCode()
        result = 31 * result + mediumMinWidth.hashCode()
        result = 31 * result + mediumMaxWidth.hashCode()
        return result
    }

    /**
     * Prints the fields in the same order as hashCode. The token sizes appear under the names
     * slideHeight, compactLogoWidth, mediumInactiveLogoWidth, mediumInactiveLogoHeight and
     * compactSkeletonWidth, as though they were fields.
     */
    override fun toString(): String =
        "SlideShowKidsLayoutStyle(compactTopPadding=$compactTopPadding, mediumTopPadding=$mediumTopPadding, " +
            "compactContainerBottomPadding=$compactContainerBottomPadding, " +
            "mediumContainerBottomPadding=$mediumContainerBottomPadding, " +
            "slidesHorizontalPadding=$slidesHorizontalPadding, slideGap=$slideGap, " +
            "slideHeight=${DimenTokens.slideHeight}, propertiesHorizontalPadding=$propertiesHorizontalPadding, " +
            "propertiesBottomPadding=$propertiesBottomPadding, propertiesGap=$propertiesGap, " +
            "compactLogoWidth=${DimenTokens.compactLogoWidth}, compactLogoHeight=$compactLogoHeight, " +
            "mediumActiveLogoWidth=$mediumActiveLogoWidth, mediumActiveLogoHeight=$mediumActiveLogoHeight, " +
            "mediumInactiveLogoWidth=${DimenTokens.mediumInactiveLogoWidth}, " +
            "mediumInactiveLogoHeight=${DimenTokens.mediumInactiveLogoHeight}, " +
            "compactSkeletonWidth=${DimenTokens.compactSkeletonWidth}, bulletBarTopPadding=$bulletBarTopPadding, " +
            "compactMinWidth=$compactMinWidth, compactMaxWidth=$compactMaxWidth, " +
            "mediumMinWidth=$mediumMinWidth, mediumMaxWidth=$mediumMaxWidth)"
}
