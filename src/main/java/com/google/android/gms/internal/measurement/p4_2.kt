/*
 * Turns editorial inputs into what the shared design system and analytics need. A banner tap
 * becomes one of two card-click events, and a theme's design tokens become the bottom sheet's
 * style or the collection card's style. The three functions keep no state and can be called in any
 * order. Each style call builds a fresh object from the tokens passed in, so it follows whatever
 * theme the caller hands over.
 */
package com.google.android.gms.internal.measurement

import androidx.compose.ui.unit.dp
import app.design.tokens.DesignTokens
import app.editorial.component.Banner
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.analytics.thirdparty.trackBannerCardClick
import com.jalvatec.kmp.analytics.thirdparty.trackCollectionCardClick
import net.jalvatec.commons.designsystem.newDs.components.bottomsheet.BottomSheetStyle
import net.jalvatec.commons.designsystem.newDs.components.bottomsheet.BottomSheetType
import net.jalvatec.commons.designsystem.newDs.components.cards.collection.CollectionStyle

/** The editorial screens' banner-click analytics, under the merged class name their callers use. */
object p4_2 {
    /** A banner of a collection row is a collection card click; any other a banner card click. */
    @JvmStatic
    fun trackBannerClick(analytics: AnalyticsTracker, banner: Banner?, position: Int, isCollection: Boolean) {
        // A null banner leaves every field below null, but the event is still sent, carrying only
        // the position.
        val eventData = banner?.cardEventData
        if (isCollection) {
            // The collection tracker takes the card position before the row number. The banner
            // tracker below takes them the other way round, so keep each argument order when
            // editing either call.
            analytics.trackCollectionCardClick(position, eventData?.rowNumber, banner?.bannerId, banner?.title, eventData?.rowTitle, eventData?.rowSize)
        } else {
            analytics.trackBannerCardClick(eventData?.rowNumber, position, banner?.bannerId, banner?.title, eventData?.rowTitle, eventData?.rowSize)
        }
    }

    /** The bottom sheet's style from the theme's tokens: full width on phones, at most 640dp wide elsewhere. */
    @JvmStatic
    fun bottomSheetStyle(theme: DesignTokens, type: BottomSheetType, isPhone: Boolean): BottomSheetStyle {
        // These locals are only shortcuts; every value below comes from the same token set.
        val colors = theme.colors
        val spacing = theme.spacing
        // The top corner radius is twice the medium radius, so a radiusMedium of 8dp gives 16dp
        // corners. The border width is a fixed 1dp whatever the theme.
        return BottomSheetStyle(
            sheetBackgroundColor = colors.surface.container,
            sheetBorderColor = colors.border.divider,
            sheetBorderWidth = 1.dp,
            sheetMaxWidth = if (isPhone) null else 640.dp,
            scrimColor = colors.overlay.drawerScrim,
            topCornerRadius = theme.dimensions.radiusMedium * 2,
            titleColor = colors.text.primary,
            subtitleColor = colors.text.secondary,
            titleTextStyle = theme.typography.headingSmall,
            subtitleTextStyle = theme.typography.paragraphMedium,
            headerPaddingHorizontal = spacing.spacingMd,
            headerPaddingVertical = spacing.spacingSm,
            headerContentGap = spacing.spacingSm,
            titleSubtitleGap = spacing.spacing2xs,
            footerPaddingTop = spacing.spacingMd,
            footerPaddingBottom = spacing.spacingLg,
            footerPaddingHorizontal = spacing.spacingMd,
            footerGap = spacing.spacingSm,
        )
    }

    /** The collection card's style from the theme's tokens (as the portrait VOD card's, p_2.vodPortraitStyle). */
    @JvmStatic
    fun collectionStyle(tokens: DesignTokens): CollectionStyle {
        // This spacing set is read through its small, medium and large names, not the
        // spacingMd-style names the bottom sheet uses.
        val spacing = tokens.spacing
        val colors = tokens.colors
        // Both container bottom paddings use the large spacing. The skeleton's highlight reuses
        // the pressed surface colour.
        return CollectionStyle(
            thumbnailCornerRadius = tokens.dimensions.radiusMedium,
            thumbnailBackgroundColor = colors.surface.container,
            pressedOverlayColor = colors.surface.overlay,
            titleTypography = tokens.typography.caption,
            titleColor = colors.text.primary,
            titleTopPadding = spacing.small,
            carouselHorizontalPadding = spacing.medium,
            compactContainerBottomPadding = spacing.large,
            mediumContainerBottomPadding = spacing.large,
            carouselGap = spacing.small,
            carouselHeadlineGap = spacing.small,
            rowGap = spacing.small,
            skeletonColor = colors.surface.skeleton,
            skeletonHighlightColor = colors.surface.pressed,
            skeletonTitleHeight = tokens.dimensions.skeletonHeight,
        )
    }
}
