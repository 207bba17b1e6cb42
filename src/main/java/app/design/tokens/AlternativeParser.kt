/*
 * Carries a theme's layout tokens in its constructor, while the sizes in the class body are fixed
 * getters that give the same value for every theme. Because they are body properties, those sizes
 * take no part in the data class's equals, hashCode, copy or componentN, so two instances compare
 * by their constructor tokens alone.
 */
package app.design.tokens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The layout (dimension) tokens of a product theme: breakpoint terms and toggles, borders,
 * container axes and grids, and glyph anchors, offsets and spaces, as LayoutTokensProvider
 * builds them for each theme.
 */
data class AlternativeParser(
    val breakpointKeyword: Dp,
    val breakpointTermExtra: Dp,
    val breakpointTermRiver: Dp,
    val breakpointTermGlow: Dp,
    val breakpointToggleTier1: Dp,
    val breakpointToggleTier3: Dp,
    val breakpointToggleTier5: Dp,
    val breakpointToggleTier6: Dp,
    val breakpointToggleTier8: Dp,
    val breakpointToggleTier9: Dp,
    val breakpointToggleTier11: Dp,
    val breakpointToggleTier12: Dp,
    val borderCap: Dp,
    val borderRadiusSoft: Dp,
    val borderStrokeThin: Dp,
    val containerAxisFlex: Dp,
    val containerAxisFocus: Dp,
    val containerAxisMain: Dp,
    val containerAxisMax: Dp,
    val containerAxisMaxGrid: Dp,
    val containerAxisZone3: Dp,
    val containerAxisZone5: Dp,
    val containerAxisZone12: Dp,
    val containerAxisTier2: Dp,
    val containerAxisTier3: Dp,
    val containerAxisTier6: Dp,
    val containerGridArticle: Dp,
    val containerGridBond: Dp,
    val containerGridCard: Dp,
    val containerGridCluster: Dp,
    val containerGridGlow: Dp,
    val containerGridNode: Dp,
    val containerGridZero: Dp,
    val glyphAnchorFlex: Dp,
    val glyphAnchorMain: Dp,
    val glyphAnchorThin: Dp,
    val glyphAnchorWide: Dp,
    val glyphAnchorFull: Dp,
    val glyphOffsetTilt: Dp,
    val glyphOffsetTiltComp: Dp,
    val glyphOffsetNeg: Dp,
    val glyphOffsetNegHalf: Dp,
    val glyphOffsetOne: Dp,
    val glyphOffsetClump: Dp,
    val glyphOffsetStreamHalf: Dp,
    val glyphOffsetHalfRoot: Dp,
    val glyphOffsetDrift: Dp,
    val glyphSpaceEqual: Dp,
    val glyphSpaceOverlap: Dp,
    val glyphSpaceBlend: Dp,
    val glyphSpaceSplit66: Dp,
) {
    // The component sizes the screens read.
    val radiusTiny: Dp get() = 2.dp
    // radiusSmall and smallRadius both give 4 dp but are separate getters, so changing one leaves
    // the other as it is.
    val radiusSmall: Dp get() = 4.dp
    val smallRadius: Dp get() = 4.dp
    // radiusMedium, radius, cornerRadius, cardRadius and iconButtonCornerRadius all read 8 dp,
    // each on its own line.
    val radiusMedium: Dp get() = 8.dp
    val radius: Dp get() = 8.dp
    val cornerRadius: Dp get() = 8.dp
    val cardRadius: Dp get() = 8.dp
    val iconButtonCornerRadius: Dp get() = 8.dp
    // 999 dp is far larger than any other size here (the widest is 320 dp).
    val radiusFull: Dp get() = 999.dp
    // iconSmall, iconSizeSmall and liveIconSize share 16 dp; skeletonHeight and zaldeRio also read
    // 16 dp.
    val iconSmall: Dp get() = 16.dp
    val iconSizeSmall: Dp get() = 16.dp
    val liveIconSize: Dp get() = 16.dp
    // iconMedium, iconSize, icon and loaderSize all give 24 dp.
    val iconMedium: Dp get() = 24.dp
    val iconSize: Dp get() = 24.dp
    val icon: Dp get() = 24.dp
    val logoSize: Dp get() = 32.dp
    val logoMedium: Dp get() = 32.dp
    val toolbarHeight: Dp get() = 56.dp
    val indicatorHeight: Dp get() = 2.dp
    val borderWidth: Dp get() = 1.dp
    // iconLarge matches logoSize, logoMedium and overlayButtonSize at 32 dp.
    val iconLarge: Dp get() = 32.dp
    val loaderSize: Dp get() = 24.dp
    val loaderStrokeWidth: Dp get() = 2.dp
    val progressHeight: Dp get() = 4.dp
    val avatarSize: Dp get() = 40.dp
    val height: Dp get() = 32.dp
    val zaldeRio: Dp get() = 16.dp
    val overlayButtonSize: Dp get() = 32.dp
    // The start corners are rounded by 8 dp while cornerRadiusEnd leaves the end corners square.
    val cornerRadiusStart: Dp get() = 8.dp
    val cornerRadiusEnd: Dp get() = 0.dp
    val buttonSize: Dp get() = 40.dp
    val buttonHeightSmall: Dp get() = 32.dp
    val buttonHeightMedium: Dp get() = 40.dp
    val buttonHeightLarge: Dp get() = 48.dp
    val iconButtonSmall: Dp get() = 32.dp
    val iconButtonMedium: Dp get() = 40.dp
    val iconButtonLarge: Dp get() = 48.dp
    // buttonHeight, buttonHeightLarge, iconButtonLarge and minHeight all give 48 dp.
    val buttonHeight: Dp get() = 48.dp
    val buttonWidth: Dp get() = 120.dp
    val minHeight: Dp get() = 48.dp
    val headerHeight: Dp get() = 56.dp
    val programBannerWidth: Dp get() = 96.dp
    val cardHeight: Dp get() = 160.dp
    // The extra drawer is 40 dp wider than the base one (320 − 280).
    val drawerBaseWidth: Dp get() = 280.dp
    val drawerExtraWidth: Dp get() = 320.dp
    val digitFieldCellWidth: Dp get() = 48.dp
    // digitCell reads digitFieldCellWidth, so it always follows that value.
    val digitCell: Dp get() = digitFieldCellWidth
    val digitFieldCellHeight: Dp get() = 56.dp
    val digitFieldCellCornerRadius: Dp get() = 8.dp
    // Centred in its 48 × 56 dp cell, the 24 × 32 dp content leaves (48 − 24) / 2 = 12 dp on each
    // side and (56 − 32) / 2 = 12 dp above and below.
    val digitFieldCellContentWidth: Dp get() = 24.dp
    val digitFieldCellContentHeight: Dp get() = 32.dp
    val tabMinWidth: Dp get() = 64.dp
    val tabIndicatorSpacing: Dp get() = 2.dp
    val skeletonHeight: Dp get() = 16.dp
    val skeletonCornerRadius: Dp get() = 4.dp
}
