package androidx.compose.animation.core

import app.design.tokens.DesignTokens
import com.jalvatec.kmp.network.client.Client
import net.jalvatec.commons.designsystem.newDs.components.cards.vodeportrait.VodPortraitStyle

/** The broker reports' field helpers (BrokerAnalyticsImpl): device, page location, volume and times. */
object p_2 {
    /** The device as the sign-in requests send it: brand and model, e.g. "samsung-a52". */
    @JvmStatic
    fun deviceName(client: Client): String = "${client.brand}-${client.model}"

    /** A page location from its two parts, e.g. "vod/123"; a missing part is left out. */
    @JvmStatic
    fun pageLocation(firstPart: String?, secondPart: String?): String = listOfNotNull(firstPart, secondPart).joinToString("/")

    /** The volume in percent of the maximum; 0 without a maximum. */
    @JvmStatic
    fun volumePercent(volume: Int, maxVolume: Int?): Int = if (maxVolume == null || maxVolume <= 0) 0 else volume * 100 / maxVolume

    /** The slot of [index] in a persistent vector's trie node at [shift] (32 slots a node). */
    @JvmStatic
    fun trieSlotIndex(index: Int, shift: Int): Int = (index shr shift) and 31

    /** Milliseconds as whole minutes, the unit of the reports' durations. */
    @JvmStatic
    fun millisToMinutes(millis: Long): Int = (millis / 60_000).toInt()

    /** The portrait VOD card's style from the theme's tokens. */
    @JvmStatic
    fun vodPortraitStyle(tokens: DesignTokens): VodPortraitStyle {
        val spacing = tokens.spacing
        val colors = tokens.colors
        return VodPortraitStyle(
            thumbnailCornerRadius = tokens.dimensions.radiusMedium,
            thumbnailBorderColor = colors.border.primary,
            thumbnailBackgroundColor = colors.surface.container,
            titleTypography = tokens.typography.caption,
            titleColor = colors.text.primary,
            titleTopPadding = spacing.small,
            titleLeftPadding = spacing.xxSmall,
            pressedOverlayColor = colors.surface.overlay,
            carouselHorizontalPadding = spacing.medium,
            carouselBottomPadding = spacing.large,
            carouselGap = spacing.small,
            carouselHeadlineGap = spacing.small,
            gridHorizontalPadding = spacing.medium,
            gridVerticalPadding = spacing.small,
            gridCardPadding = spacing.xxSmall,
            gridVerticalRowPadding = spacing.small,
            gridBottomPadding = spacing.large,
        )
    }
}
