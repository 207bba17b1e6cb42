/*
 * Shows a full-screen scrim with a panel that slides in from the left edge, a title header above
 * caller content, and dismisses on scrim tap or back press. A single Animatable carries slide
 * progress: it animates toward 0 when the drawer enters composition, and the remembered dismiss
 * action animates it back toward 1 before calling onDismissRequest. The graphicsLayer reads that
 * progress to offset the panel, so only the layer is updated while it animates. Style values are
 * taken from the theme tokens on every recomposition.
 */
package net.jalvatec.commons.designsystem.newDs.components.drawer

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material3.Text
import androidx.compose.ui.unit.LayoutDirection
import app.design.tokens.DesignTokens
import kotlinx.coroutines.CoroutineScope
import app.brush.ProductThemeHolder

@Composable
fun Drawer(
    title: String,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    layoutDirection: LayoutDirection = LocalLayoutDirection.current,
    content: @Composable () -> Unit,
) {
    // Token values are read again on every recomposition; the panel width is the sum of two
    // tokens, for example 280dp plus 40dp gives 320dp.
    val tokens: DesignTokens = ProductThemeHolder.themeLocal.current
    val style = DrawerStyle(
        width = tokens.dimensions.drawerBaseWidth + tokens.dimensions.drawerExtraWidth,
        scrimColor = tokens.colors.overlay.drawerScrim,
        backgroundColor = tokens.colors.surface.drawerBackground,
        titleColor = tokens.colors.content.drawerTitle,
        titleTextStyle = tokens.typography.drawerTitle,
        headerPaddingHorizontal = tokens.spacing.drawerInset,
        headerPaddingVertical = tokens.spacing.drawerVerticalInset,
        contentPaddingHorizontal = tokens.spacing.drawerInset,
        contentPaddingBottom = tokens.spacing.drawerVerticalInset,
        contentGap = tokens.spacing.drawerInset,
    )

    // Both interaction sources are used with a null indication, so neither the scrim nor the panel
    // shows press feedback.
    val interactionSource = remember { MutableInteractionSource() }
    val dragInteractionSource = remember { MutableInteractionSource() }
    // 1f = drawer hidden, 0f = drawer fully shown
    val slideProgress = remember { Animatable(1f) }
    // This scope is tied to the drawer's composition, so the dismiss animation is cancelled if the
    // drawer leaves composition, and onDismissRequest is then not called.
    val scope = rememberCoroutineScope()
    // Slides the drawer out before notifying the caller
    @Suppress("UNCHECKED_CAST")
    val dismiss = remember<() -> Unit>(scope, slideProgress, onDismissRequest) {
        DrawerDismissAction(onDismissRequest, slideProgress, scope) as () -> Unit
    }

    // The Unit key makes this run once, when the drawer enters composition. A dismiss started
    // during it takes over the same Animatable, which cancels this opening animation.
    LaunchedEffect(Unit) {
        slideProgress.animateTo(0f)
    }

    // Back press takes the same animated path as tapping the scrim.
    BackHandler(onBack = dismiss)

    // Left-to-right is forced here so that CenterStart and the negative translation always mean
    // the left edge, whatever the caller's direction.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        // The scrim fills the screen, and a tap anywhere outside the panel dismisses the drawer.
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(style.scrimColor, RectangleShape)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = dismiss,
                ),
        ) {
            Column(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .fillMaxHeight()
                    .width(style.width)
                    .graphicsLayer {
                        // The offset is the panel's width in pixels times the progress: with a
                        // 300px panel, progress 1 gives -300 (fully off screen), 0.5 gives -150,
                        // and 0 leaves it in place.
                        translationX = -size.width * slideProgress.value
                    }
                    .background(style.backgroundColor, RectangleShape)
                    // Consumes clicks so they don't reach the scrim behind the drawer
                    .clickable(
                        interactionSource = dragInteractionSource,
                        indication = null,
                        onClick = {},
                    ),
            ) {
                // The header is always composed right-to-left, whatever the layoutDirection
                // argument says.
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                    Column(verticalArrangement = Arrangement.Top) {
                        Text(
                            text = title,
                            color = style.titleColor,
                            style = style.titleTextStyle,
                            textAlign = TextAlign.Start,
                            modifier = Modifier.padding(
                                horizontal = style.headerPaddingHorizontal,
                                vertical = style.headerPaddingVertical,
                            ),
                        )
                    }
                }
                // The layoutDirection parameter's default was read before the Ltr override, so
                // content gets the caller's direction unless one is passed explicitly.
                CompositionLocalProvider(LocalLayoutDirection provides layoutDirection) {
                    Column(
                        modifier = Modifier.padding(
                            start = style.contentPaddingHorizontal,
                            end = style.contentPaddingHorizontal,
                            bottom = style.contentPaddingBottom,
                        ),
                        verticalArrangement = Arrangement.spacedBy(style.contentGap),
                    ) {
                        content()
                    }
                }
            }
        }
    }
}

/** The body DrawerDismissAction launches in the drawer's scope. */
internal fun dismissDrawer(slideProgress: Animatable<Float, AnimationVector1D>, onDismissRequest: () -> Unit): suspend CoroutineScope.() -> Unit = {
    slideProgress.animateTo(1f)
    onDismissRequest()
}
