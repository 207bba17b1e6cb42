/*
 * Builds three fixed sets of AlternativeParser layout values, one per theme, and returns one from
 * forTheme according to the mode of a ProductThemeKey. Each set is a val of this object, so it is
 * created once when the object is first used, and every call for the same mode returns that same
 * instance. Apart from the fields pinned to Dp(0f) in the light and dark sets, every field reads a
 * Dimens entry. Each theme draws from its own block of entries, so editing one theme's entries in
 * Dimens leaves the other themes unchanged.
 */
package app.design.tokens

import app.brush.ProductThemeKey
import io.siahrokh.designsystem.Mode
import app.gradient.Dimens
import androidx.compose.ui.unit.Dp

/**
 * Provides the [AlternativeParser] layout tokens for each product theme,
 * selected by the current [ProductThemeKey].
 */
object LayoutTokensProvider {

    /**
     * Light layout tokens. breakpointKeyword, containerAxisFlex and glyphAnchorFlex are fixed at
     * Dp(0f) here and in the dark layout, while every other field takes a Dimens entry.
     */
    val lightLayout = AlternativeParser(
        breakpointKeyword = Dp(0f),
        breakpointTermExtra = Dimens.dimension67,
        breakpointTermRiver = Dimens.dimension68,
        breakpointTermGlow = Dimens.dimension69,

        breakpointToggleTier1 = Dimens.dimension70,
        breakpointToggleTier3 = Dimens.dimension71,
        breakpointToggleTier5 = Dimens.dimension72,
        breakpointToggleTier6 = Dimens.dimension73,
        breakpointToggleTier8 = Dimens.dimension74,
        breakpointToggleTier9 = Dimens.dimension75,
        breakpointToggleTier11 = Dimens.dimension76,
        breakpointToggleTier12 = Dimens.dimension77,

        borderCap = Dimens.dimension30,
        borderRadiusSoft = Dimens.dimension31,
        borderStrokeThin = Dimens.dimension32,

        containerAxisFlex = Dp(0f),
        containerAxisFocus = Dimens.dimension33,
        containerAxisMain = Dimens.dimension34,
        containerAxisMax = Dimens.dimension35,
        containerAxisMaxGrid = Dimens.dimension36,
        containerAxisZone3 = Dimens.dimension37,
        containerAxisZone5 = Dimens.dimension38,
        containerAxisZone12 = Dimens.dimension39,
        containerAxisTier2 = Dimens.dimension40,
        containerAxisTier3 = Dimens.dimension41,
        containerAxisTier6 = Dimens.dimension42,
        containerGridArticle = Dimens.dimension43,
        containerGridBond = Dimens.dimension44,
        containerGridCard = Dimens.dimension45,
        containerGridCluster = Dimens.dimension46,
        containerGridGlow = Dimens.dimension47,
        containerGridNode = Dimens.dimension48,
        containerGridZero = Dimens.dimension49,

        glyphAnchorFlex = Dp(0f),
        glyphAnchorMain = Dimens.dimension50,
        glyphAnchorThin = Dimens.dimension51,
        glyphAnchorWide = Dimens.dimension52,
        glyphAnchorFull = Dimens.dimension53,

        glyphOffsetTilt = Dimens.dimension54,
        glyphOffsetTiltComp = Dimens.dimension55,
        glyphOffsetNeg = Dimens.dimension56,
        glyphOffsetNegHalf = Dimens.dimension57,
        glyphOffsetOne = Dimens.dimension58,
        glyphOffsetClump = Dimens.dimension59,
        glyphOffsetStreamHalf = Dimens.dimension60,
        glyphOffsetHalfRoot = Dimens.dimension61,
        glyphOffsetDrift = Dimens.dimension62,

        glyphSpaceEqual = Dimens.dimension63,
        glyphSpaceOverlap = Dimens.dimension64,
        glyphSpaceBlend = Dimens.dimension65,
        glyphSpaceSplit66 = Dimens.dimension66
    )

    /**
     * Dark layout tokens. The same three fields as in the light layout are fixed at Dp(0f), so no
     * change to a Dimens entry can move them for this theme.
     */
    val darkLayout = AlternativeParser(
        breakpointKeyword = Dp(0f),
        breakpointTermExtra = Dimens.dimension155,
        breakpointTermRiver = Dimens.dimension156,
        breakpointTermGlow = Dimens.dimension157,

        breakpointToggleTier1 = Dimens.dimension158,
        breakpointToggleTier3 = Dimens.dimension159,
        breakpointToggleTier5 = Dimens.dimension160,
        breakpointToggleTier6 = Dimens.dimension161,
        breakpointToggleTier8 = Dimens.dimension162,
        breakpointToggleTier9 = Dimens.dimension163,
        breakpointToggleTier11 = Dimens.dimension164,
        breakpointToggleTier12 = Dimens.dimension165,

        borderCap = Dimens.dimension118,
        borderRadiusSoft = Dimens.dimension119,
        borderStrokeThin = Dimens.dimension120,

        containerAxisFlex = Dp(0f),
        containerAxisFocus = Dimens.dimension121,
        containerAxisMain = Dimens.dimension122,
        containerAxisMax = Dimens.dimension123,
        containerAxisMaxGrid = Dimens.dimension124,
        containerAxisZone3 = Dimens.dimension125,
        containerAxisZone5 = Dimens.dimension126,
        containerAxisZone12 = Dimens.dimension127,
        containerAxisTier2 = Dimens.dimension128,
        containerAxisTier3 = Dimens.dimension129,
        containerAxisTier6 = Dimens.dimension130,
        containerGridArticle = Dimens.dimension131,
        containerGridBond = Dimens.dimension132,
        containerGridCard = Dimens.dimension133,
        containerGridCluster = Dimens.dimension134,
        containerGridGlow = Dimens.dimension135,
        containerGridNode = Dimens.dimension136,
        containerGridZero = Dimens.dimension137,

        glyphAnchorFlex = Dp(0f),
        glyphAnchorMain = Dimens.dimension138,
        glyphAnchorThin = Dimens.dimension139,
        glyphAnchorWide = Dimens.dimension140,
        glyphAnchorFull = Dimens.dimension141,

        glyphOffsetTilt = Dimens.dimension142,
        glyphOffsetTiltComp = Dimens.dimension143,
        glyphOffsetNeg = Dimens.dimension144,
        glyphOffsetNegHalf = Dimens.dimension145,
        glyphOffsetOne = Dimens.dimension146,
        glyphOffsetClump = Dimens.dimension147,
        glyphOffsetStreamHalf = Dimens.dimension148,
        glyphOffsetHalfRoot = Dimens.dimension149,
        glyphOffsetDrift = Dimens.dimension150,

        glyphSpaceEqual = Dimens.dimension151,
        glyphSpaceOverlap = Dimens.dimension152,
        glyphSpaceBlend = Dimens.dimension153,
        glyphSpaceSplit66 = Dimens.dimension154
    )

    /**
     * High-contrast layout tokens. Unlike the light and dark sets, breakpointKeyword,
     * containerAxisFlex and glyphAnchorFlex here read Dimens entries (247, 211 and 229) instead of
     * Dp(0f), so this set takes 51 entries, dimension208 to dimension258, while the other two sets
     * take 48 each. Because containerAxisFlex occupies dimension211, the gap to the dark set's
     * index changes partway through. borderCap is 118 in dark and 208 here, a gap of 90.
     * containerAxisFocus is 121 and 212, a gap of 91. Matching a field across themes therefore
     * cannot rely on a single fixed offset.
     */
    val highContrastLayout = AlternativeParser(
        breakpointKeyword = Dimens.dimension247,
        breakpointTermExtra = Dimens.dimension248,
        breakpointTermRiver = Dimens.dimension249,
        breakpointTermGlow = Dimens.dimension250,

        breakpointToggleTier1 = Dimens.dimension251,
        breakpointToggleTier3 = Dimens.dimension252,
        breakpointToggleTier5 = Dimens.dimension253,
        breakpointToggleTier6 = Dimens.dimension254,
        breakpointToggleTier8 = Dimens.dimension255,
        breakpointToggleTier9 = Dimens.dimension256,
        breakpointToggleTier11 = Dimens.dimension257,
        breakpointToggleTier12 = Dimens.dimension258,

        borderCap = Dimens.dimension208,
        borderRadiusSoft = Dimens.dimension209,
        borderStrokeThin = Dimens.dimension210,

        containerAxisFlex = Dimens.dimension211,
        containerAxisFocus = Dimens.dimension212,
        containerAxisMain = Dimens.dimension213,
        containerAxisMax = Dimens.dimension214,
        containerAxisMaxGrid = Dimens.dimension215,
        containerAxisZone3 = Dimens.dimension216,
        containerAxisZone5 = Dimens.dimension217,
        containerAxisZone12 = Dimens.dimension218,
        containerAxisTier2 = Dimens.dimension219,
        containerAxisTier3 = Dimens.dimension220,
        containerAxisTier6 = Dimens.dimension221,
        containerGridArticle = Dimens.dimension222,
        containerGridBond = Dimens.dimension223,
        containerGridCard = Dimens.dimension224,
        containerGridCluster = Dimens.dimension225,
        containerGridGlow = Dimens.dimension226,
        containerGridNode = Dimens.dimension227,
        containerGridZero = Dimens.dimension228,

        glyphAnchorFlex = Dimens.dimension229,
        glyphAnchorMain = Dimens.dimension230,
        glyphAnchorThin = Dimens.dimension231,
        glyphAnchorWide = Dimens.dimension232,
        glyphAnchorFull = Dimens.dimension233,

        glyphOffsetTilt = Dimens.dimension234,
        glyphOffsetTiltComp = Dimens.dimension235,
        glyphOffsetNeg = Dimens.dimension236,
        glyphOffsetNegHalf = Dimens.dimension237,
        glyphOffsetOne = Dimens.dimension238,
        glyphOffsetClump = Dimens.dimension239,
        glyphOffsetStreamHalf = Dimens.dimension240,
        glyphOffsetHalfRoot = Dimens.dimension241,
        glyphOffsetDrift = Dimens.dimension242,

        glyphSpaceEqual = Dimens.dimension243,
        glyphSpaceOverlap = Dimens.dimension244,
        glyphSpaceBlend = Dimens.dimension245,
        glyphSpaceSplit66 = Dimens.dimension246
    )



    /**
     * Returns the layout set for the given theme by looking only at theme.mode, so nothing else on
     * the key changes the result. The sets are fields of this object, so the returned value is the
     * shared instance rather than a new one, and two keys with the same mode give the identical
     * object. The when has no else branch, so as an expression it must cover every Mode value to
     * compile. Adding a Mode constant therefore stops this function from building until a branch
     * is added here and in the other forTheme functions that switch on mode.
     */
    fun forTheme(theme: ProductThemeKey): AlternativeParser {
        // For example, a key whose mode is Mode.Base yields darkLayout, whose borderCap is
        // Dimens.dimension118.
        return when (theme.mode) {
            // Daylight and Base both return sets with three fields at zero, so Media is the only
            // mode that gives those fields a Dimens value.
            Mode.Daylight -> lightLayout
            // darkLayout's entries start at dimension118, which is 88 above the light set's first
            // entry at dimension30.
            Mode.Base -> darkLayout
            // A component that reads breakpointKeyword, containerAxisFlex or glyphAnchorFlex can
            // get a value other than zero only under this mode.
            Mode.Media -> highContrastLayout
        }

    }
}
