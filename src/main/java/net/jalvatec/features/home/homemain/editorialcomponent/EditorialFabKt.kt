/*
 * Provides a floating action button whose content row widens while visible and narrows when
 * hidden. The visible flag sets the row's minimum width and start padding. It also drives an
 * AnimatedVisibility that fades a spacer in and expands it from the end, using the enter and exit
 * transitions defined here. Click, shape, colors, elevation and interaction source pass straight
 * through to the Material3 FloatingActionButton.
 */
@file:JvmName("EditorialFabKt")

package net.jalvatec.features.home.homemain.editorialcomponent

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.FloatingActionButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * These sizes feed the row below. End padding is always 16dp. Minimum width is 80dp when visible
 * and 56dp when hidden. Start padding is 20dp when visible. The animated spacer is 12dp wide.
 */
internal val bottomPadding: Dp = 16.dp
internal val visibleStartPadding: Dp = 20.dp
internal val visibleEndPadding: Dp = 80.dp
internal val hiddenEndPadding: Dp = 56.dp
internal val iconSpacing: Dp = 12.dp

/**
 * Enter transition for the extra FAB content
 * Combines delayed fade-in with horizontal expansion from the end
 */
internal val enterTransition: EnterTransition = fadeIn(
    animationSpec = tween(
        durationMillis = 200,
        delayMillis = 100,
        easing = EditorialEasings.linearEasing,
    )
) + expandHorizontally(
    animationSpec = tween(
        durationMillis = 500,
        easing = EditorialEasings.standardEasing,
    ),
    expandFrom = Alignment.End,
)

/**
 * Exit transition for the extra FAB content
 * Quick fade-out combined with horizontal shrinking towards the end
 */
internal val exitTransition: ExitTransition = fadeOut(
    animationSpec = tween(
        durationMillis = 100,
        easing = EditorialEasings.linearEasing,
    )
) + shrinkHorizontally(
    animationSpec = tween(
        durationMillis = 500,
        easing = EditorialEasings.standardEasing,
    ),
    shrinkTowards = Alignment.End,
)

/**
 * The caller owns the visible flag, and flipping it re-runs both the size choice and the
 * animation. When no interaction source is passed, a default one is remembered for this call site.
 */
@Composable
@JvmName("EditorialFab")
fun EditorialFab(
    content: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier,
    visible: Boolean,
    shape: Shape,
    containerColor: Color,
    contentColor: Color,
    elevation: FloatingActionButtonElevation = FloatingActionButtonDefaults.elevation(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        containerColor = containerColor,
        contentColor = contentColor,
        elevation = elevation,
        interactionSource = interactionSource,
    ) {
        // sizeIn comes before padding, so the minimum width includes the padding. When visible,
        // content gets at least 80 - 20 - 16 = 44dp; when hidden, 56 - 0 - 16 = 40dp.
        // Arrangement.End keeps the content pinned to the right while the width changes.
        Row(
            modifier = Modifier
                .sizeIn(minWidth = if (visible) visibleEndPadding else hiddenEndPadding)
                .padding(start = if (visible) visibleStartPadding else 0.dp, end = bottomPadding),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Extra content shown only while visible
            AnimatedVisibility(
                visible = visible,
                enter = enterTransition,
                exit = exitTransition,
            ) {
                // The spacer is the only animated child. On enter, the fade runs from 100ms to
                // 300ms while the width grows over 500ms. On exit, it fades out within 100ms while
                // the width shrinks over 500ms.
                Spacer(Modifier.width(iconSpacing))
            }

            // Content is placed after the spacer, so the 12dp gap opens on its start side; the
            // content itself is not animated.
            content()
        }
    }
}
