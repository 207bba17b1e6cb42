/*
 * Scrollable-container extension: after the receiver it chains a withTint modifier chosen by
 * orientation, then a ScrollingContainerElement that carries all the other arguments. It adds
 * nothing else.
 */
@file:JvmName("v1")

package androidx.compose.foundation

import androidx.compose.foundation.gestures.Orientation
import app.editorial.mapper.EditorialMappers

fun androidx.compose.ui.g_2.a(
    state: androidx.compose.foundation.gestures.o0_2?,
    orientation: Orientation,
    enabled: Boolean,
    reverseDirection: Boolean,
    flingBehavior: androidx.compose.foundation.gestures.y_2?,
    interactionSource: androidx.compose.foundation.interaction.k_2?,
    isScrollable: Boolean,
    overscrollEffect: g1_2?,
    bringIntoViewSpec: androidx.compose.foundation.pager.m_2?,
): androidx.compose.ui.Modifier {
    // Vertical uses z1_2.a, and every other orientation, that is Horizontal, uses k0_2.a.
    val contentClipModifier = if (orientation == Orientation.Vertical) {
        EditorialMappers.withTint(androidx.compose.ui.Modifier, z1_2.a)
    } else {
        EditorialMappers.withTint(androidx.compose.ui.Modifier, k0_2.a)
    }
    return this.m(contentClipModifier).m(
        ScrollingContainerElement(
            overscrollEffect,
            bringIntoViewSpec,
            flingBehavior,
            orientation,
            state,
            interactionSource,
            enabled,
            reverseDirection,
            isScrollable,
        )
    )
}
