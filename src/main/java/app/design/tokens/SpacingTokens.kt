/*
 * Holds 28 spacing steps as constructor fields, spacing1n through spacing11xl plus spacingNone,
 * along with named getters that each return one of those steps. The getters store nothing and are
 * read on each access, so changing a step's value moves every alias that points at it. Because
 * they are declared in the class body, the aliases take no part in the data class's equals,
 * hashCode, copy or toString.
 */
package app.design.tokens

import androidx.compose.ui.unit.Dp

/**
 * Value of spacing applied to all components.
 */
data class SpacingTokens(
    val spacing1n: Dp,
    val spacing2n: Dp,
    val spacing3n: Dp,
    val spacing4n: Dp,
    val spacing5n: Dp,
    val spacing6n: Dp,
    val spacing7n: Dp,
    val spacing8n: Dp,
    val spacing4xs: Dp,
    val spacing3xs: Dp,
    val spacing2xs: Dp,
    val spacingXs: Dp,
    val spacingSm: Dp,
    val spacing2md: Dp,
    val spacingMd: Dp,
    val spacingLg: Dp,
    val spacingXl: Dp,
    val spacing2xl: Dp,
    val spacing3xl: Dp,
    val spacing4xl: Dp,
    val spacing5xl: Dp,
    val spacing6xl: Dp,
    val spacing7xl: Dp,
    val spacing8xl: Dp,
    val spacing9xl: Dp,
    val spacing10xl: Dp,
    val spacing11xl: Dp,
    val spacingNone: Dp
) {
    // The names the components read the steps by.
    val xxSmall: Dp get() = spacing2xs
    /**
     * xxSmall and spacingXxs are two names for spacing2xs.
     */
    val spacingXxs: Dp get() = spacing2xs
    val xs: Dp get() = spacingXs
    val xSmall: Dp get() = spacingXs
    val extraSmall: Dp get() = spacingXs
    val sm: Dp get() = spacingSm
    /**
     * small reads spacing2xs, medium reads spacingXs and large reads spacingSm, so small and
     * medium do not line up with sm and md from the same scale.
     */
    val small: Dp get() = spacing2xs
    val md: Dp get() = spacingMd
    val medium: Dp get() = spacingXs
    val large: Dp get() = spacingSm
    val tabItem: Dp get() = spacingSm
    val tabBarVertical: Dp get() = spacingXs
    val xLarge: Dp get() = spacingXl
    val extraLarge: Dp get() = spacingXl
    val xxLarge: Dp get() = spacing2xl
    val gap: Dp get() = spacing2xs
    val itemGap: Dp get() = spacing2xs
    val itemSpacing: Dp get() = spacing2xs
    val textSpacing: Dp get() = spacing3xs
    val itemPadding: Dp get() = spacingXs
    val inset: Dp get() = spacingXs
    val end: Dp get() = spacingXs
    val edgeGap: Dp get() = spacingXs
    val pageMargin: Dp get() = spacingXs
    val avatarPadding: Dp get() = spacing3xs
    val overlayButtonPadding: Dp get() = spacing2xs
    val sectionGap: Dp get() = spacingSm
    val horizontalPadding: Dp get() = spacingMd
    val bottomPadding: Dp get() = spacingLg
    /**
     * iconSize reads spacing5xl, so a change to that step also resizes whatever uses iconSize.
     */
    val iconSize: Dp get() = spacing5xl
    val drawerInset: Dp get() = spacingSm
    val drawerVerticalInset: Dp get() = spacingXs
    val inputGap: Dp get() = spacingXs
    val cellGap: Dp get() = spacing2xs
    val contentPadding: Dp get() = spacingMd
    val titleGap: Dp get() = spacing2xs
    val subtitleBottom: Dp get() = spacingXs
}
