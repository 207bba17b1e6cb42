package app.design.tokens

import androidx.compose.ui.unit.Dp as f_2

/**
 * Value of spacing applied to all components.
 */
data class SpacingTokens(
    val spacing1n: f_2,
    val spacing2n: f_2,
    val spacing3n: f_2,
    val spacing4n: f_2,
    val spacing5n: f_2,
    val spacing6n: f_2,
    val spacing7n: f_2,
    val spacing8n: f_2,
    val spacing4xs: f_2,
    val spacing3xs: f_2,
    val spacing2xs: f_2,
    val spacingXs: f_2,
    val spacingSm: f_2,
    val spacing2md: f_2,
    val spacingMd: f_2,
    val spacingLg: f_2,
    val spacingXl: f_2,
    val spacing2xl: f_2,
    val spacing3xl: f_2,
    val spacing4xl: f_2,
    val spacing5xl: f_2,
    val spacing6xl: f_2,
    val spacing7xl: f_2,
    val spacing8xl: f_2,
    val spacing9xl: f_2,
    val spacing10xl: f_2,
    val spacing11xl: f_2,
    val spacingNone: f_2
) {
    // The names the components read the steps by.
    val xxSmall: f_2 get() = spacing2xs
    val spacingXxs: f_2 get() = spacing2xs
    val xs: f_2 get() = spacingXs
    val xSmall: f_2 get() = spacingXs
    val extraSmall: f_2 get() = spacingXs
    val sm: f_2 get() = spacingSm
    val small: f_2 get() = spacing2xs
    val md: f_2 get() = spacingMd
    val medium: f_2 get() = spacingXs
    val large: f_2 get() = spacingSm
    val tabItem: f_2 get() = spacingSm
    val tabBarVertical: f_2 get() = spacingXs
    val xLarge: f_2 get() = spacingXl
    val extraLarge: f_2 get() = spacingXl
    val xxLarge: f_2 get() = spacing2xl
    val gap: f_2 get() = spacing2xs
    val itemGap: f_2 get() = spacing2xs
    val itemSpacing: f_2 get() = spacing2xs
    val textSpacing: f_2 get() = spacing3xs
    val itemPadding: f_2 get() = spacingXs
    val inset: f_2 get() = spacingXs
    val end: f_2 get() = spacingXs
    val edgeGap: f_2 get() = spacingXs
    val pageMargin: f_2 get() = spacingXs
    val avatarPadding: f_2 get() = spacing3xs
    val overlayButtonPadding: f_2 get() = spacing2xs
    val sectionGap: f_2 get() = spacingSm
    val horizontalPadding: f_2 get() = spacingMd
    val bottomPadding: f_2 get() = spacingLg
    val iconSize: f_2 get() = spacing5xl
    val drawerInset: f_2 get() = spacingSm
    val drawerVerticalInset: f_2 get() = spacingXs
    val inputGap: f_2 get() = spacingXs
    val cellGap: f_2 get() = spacing2xs
    val contentPadding: f_2 get() = spacingMd
    val titleGap: f_2 get() = spacing2xs
    val subtitleBottom: f_2 get() = spacingXs
}
