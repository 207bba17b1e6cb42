/*
 * Acts as one (Any?) -> Unit callback whose constructor fields change meaning with kind: source
 * and target are cast to the paging items and a height state, or to the design tokens and a float
 * animation, and the argument to an IntSize or a DrawScope. The casts run on every call, so a
 * mismatched kind, field or argument throws ClassCastException there rather than at construction.
 */
package com.jalvatec.program.presentation.fragments.program

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.util.lerp
import androidx.paging.compose.LazyPagingItems

import app.design.tokens.DesignTokens

/**
 * Shared body of two callbacks: kind 0 stores the measured height once the paging refresh
 * is in the expected state, any other kind draws the rounded bottom indicator.
 */
class ProgramDispatchLambda(
    private val active: Boolean,
    private val source: Any,
    private val settled: Boolean,
    private val target: Any,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val items = source as LazyPagingItems<*>
                val measuredHeight = target as MutableIntState
                val size = arg as IntSize
                // The height is written only while active and settled are both false and the
                // refresh is not loading; otherwise the last stored value stays.
                if (!active && items.loadState.refresh is androidx.paging.LoadState.NotLoading && !settled) {
                    measuredHeight.intValue = size.height
                }
            }
            else -> {
                val tokens = source as DesignTokens
                @Suppress("UNCHECKED_CAST")
                val progress = target as Animatable<Float, AnimationVector1D>
                val scope = arg as DrawScope
                if (active) {
                    with(scope) {
                        val indicatorHeight = tokens.sizes.indicatorHeight.toPx()
                        val fullWidth = size.width
                        val inset = tokens.spacing.large.toPx() * 2
                        // Settled width is the full width minus twice the large spacing, never
                        // narrower than the bar is tall; e.g. 400 px wide with 16 px spacing gives
                        // 368 px.
                        var indicatorWidth = (size.width - inset).coerceAtLeast(indicatorHeight)
                        if (!settled) {
                            // While unsettled the width ignores the inset and grows from a square
                            // of side indicatorHeight at progress 0 to the full width at progress
                            // 1.
                            indicatorWidth = lerp(indicatorHeight, fullWidth, progress.value)
                        }
                        // Centres the bar horizontally and sits it flush on the bottom edge; a
                        // corner radius of half the height rounds the ends fully.
                        val left = (size.width - indicatorWidth) / 2.0f
                        drawRoundRect(
                            color = tokens.colors.accent.primary,
                            topLeft = Offset(left, size.height - indicatorHeight),
                            size = Size(indicatorWidth, indicatorHeight),
                            cornerRadius = CornerRadius(indicatorHeight / 2.0f, indicatorHeight / 2.0f)
                        )
                    }
                }
            }
        }
    }
}
