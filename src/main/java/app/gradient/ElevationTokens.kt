/*
 * Defines six fixed shadow levels, elevation0 through elevation5, each built once as an
 * EffectShadow when the object is first accessed. Every level passes zero offsets, zero radius and
 * zero spread. The levels therefore differ only in the shadow color each takes from the matching
 * ColorTokens entry.
 */
package app.gradient

import androidx.compose.ui.unit.dp

//========================================
// Elevation Tokens
//========================================
object ElevationTokens {
    /**
     * Level numbers map one to one onto ColorTokens names: elevationN reads shadowColorN.
     */
    val elevation0 =
        EffectShadow(
            offsetX = 0.dp,
            offsetY = 0.dp,
            radius = 0.dp,
            spread = 0.dp,
            color = ColorTokens.shadowColor0
        )
    val elevation1 =
        EffectShadow(
            offsetX = 0.dp,
            offsetY = 0.dp,
            radius = 0.dp,
            spread = 0.dp,
            color = ColorTokens.shadowColor1
        )
    val elevation2 =
        EffectShadow(
            offsetX = 0.dp,
            offsetY = 0.dp,
            radius = 0.dp,
            spread = 0.dp,
            color = ColorTokens.shadowColor2
        )
    val elevation3 =
        EffectShadow(
            offsetX = 0.dp,
            offsetY = 0.dp,
            radius = 0.dp,
            spread = 0.dp,
            color = ColorTokens.shadowColor3
        )
    val elevation4 =
        EffectShadow(
            offsetX = 0.dp,
            offsetY = 0.dp,
            radius = 0.dp,
            spread = 0.dp,
            color = ColorTokens.shadowColor4
        )
    /**
     * This is the highest level defined here, so there is no value for any level above five.
     */
    val elevation5 =
        EffectShadow(
            offsetX = 0.dp,
            offsetY = 0.dp,
            radius = 0.dp,
            spread = 0.dp,
            color = ColorTokens.shadowColor5
        )
}
