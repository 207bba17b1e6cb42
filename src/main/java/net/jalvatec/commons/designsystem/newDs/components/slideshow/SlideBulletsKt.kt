@file:JvmName("SlideBulletsKt")
package net.jalvatec.commons.designsystem.newDs.components.slideshow

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.layout.l1_2
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.LayoutDirection

import app.brush.ProductThemeHolder

import kotlin.math.abs

/**
 * Renders a row of page-indicator dots ("bullets") for a pager.
 *
 * Layout:
 * - Dots are laid out RTL.
 * - Each bullet renders in one of three styles (see [BulletState]) taken
 *   from the theme provided by [ProductThemeHolder].
 *
 * Animation:
 * - Each bullet's width, height, and color animate independently via
 *   [animateDpAsState] / [animateColorAsState] on a 300 ms tween with
 *   [z_2] easing, so the active dot moves smoothly when the page advances.
 */
@Composable
fun SlideBullets(
    count: Int,
    selectedDot: Int,
    modifier: Modifier = Modifier,
    dotSpacing: Float = 0f,
) {
    // Returning on zero or negative count keeps the modulo below from dividing by zero, which
    // throws for Int.
    if (count <= 0) return
    val spec = ProductThemeHolder.themeLocal.current
    val bulletStyleMap = l1_2.bulletStyle(BulletState.ACTIVE,spec)
    val bulletStyleMapDefault = l1_2.bulletStyle(BulletState.DEFAULT ,spec)
    val bulletStyleMapCompleted = l1_2.bulletStyle(BulletState.COMPLETED,spec)
    // Spacing comes from the ACTIVE style alone; the other styles' spaceBetween is never read.
    val spaceBetween = bulletStyleMap.spaceBetween
    
    // Wrap the selected index into [0, count) (also for negative values),
    // then add the fractional offset.
    val activePosition = ((selectedDot % count) + count) % count + dotSpacing

    // Forced RTL puts index 0 at the right edge whatever the surrounding layout direction is.
    CompositionLocalProvider(
        androidx.compose.ui.platform.LocalLayoutDirection provides LayoutDirection.Rtl,
    ) {
        // Row height is the ACTIVE style height; other bullets are centered vertically within it.
        Row(
            modifier = modifier.height(bulletStyleMap.height),
            horizontalArrangement = Arrangement.spacedBy(spaceBetween),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            repeat(count) { index ->
                val distFromActive = abs(index - activePosition)
                // Distance uses abs, so dots on both sides of the active one count as COMPLETED.
                // Example: activePosition = 2 makes dot 2 ACTIVE, 1 and 3 COMPLETED, the rest DEFAULT.
                val bulletState = when {
                    distFromActive < 0.5f -> BulletState.ACTIVE
                    distFromActive < 1.5f -> BulletState.COMPLETED
                    else -> BulletState.DEFAULT
                }
                val targetStyle = when (bulletState) {
                    BulletState.ACTIVE -> bulletStyleMap
                    BulletState.DEFAULT -> bulletStyleMapDefault
                    BulletState.COMPLETED -> bulletStyleMapCompleted
                }
                val animW by animateDpAsState(
                    targetValue = targetStyle.width,
                    animationSpec = tween(
                        durationMillis = 300,
                        easing = LinearOutSlowInEasing,
                    ),
                )

                val animH by animateDpAsState(
                    targetValue = targetStyle.height,
                    animationSpec = tween(
                        durationMillis = 300,
                        easing = LinearOutSlowInEasing,
                    ),
                )
                val animColor by animateColorAsState(
                    targetValue = targetStyle.color,
                    animationSpec = tween(durationMillis = 300, easing = LinearOutSlowInEasing),
                )

                // The rounded ends come from the clip; the background shape is rectangular and
                // relies on it.
                Box(
                    modifier = Modifier
                        .size(width = animW, height = animH)
                        .clip(RoundedCornerShape(animH / 2))
                        .background(color = animColor, shape = androidx.compose.ui.graphics.RectangleShape),
                )
            }
        }
    }
}
