/*
 * Shows the channel panel as a full-screen layer that animates in and out with the visible flag,
 * using AnimatedVisibility's default enter and exit animations. While it is shown, a tinted
 * overlay fills the screen and dismisses on click, and KidsChannelsPanel sits at the end edge with
 * the same dismiss and item callbacks passed through.
 */
package net.jalvatec.features.kids.space

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import net.jalvatec.commons.designsystem.newDs.components.channelkids.ChannelKidsItemData
import app.design.tokens.DesignTokens

@Composable
fun KidsChannelsDrawer(
    visible: Boolean,
    tokens: DesignTokens,
    items: List<ChannelKidsItemData>,
    onDismiss: () -> Unit,
    onItemClick: (ChannelKidsItemData) -> Unit,
) {
    AnimatedVisibility(visible = visible) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Overlay behind the panel, a click on it dismisses the panel
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(onClick = onDismiss)
                    .background(tokens.colors.background.overlay, RectangleShape),
            )
            // Declared after the overlay, so the Box draws it on top; its rows call onItemClick
            // and then onDismiss themselves.
            KidsChannelsPanel(
                items,
                Modifier.align(Alignment.CenterEnd),
                onDismiss,
                onItemClick,
            )
        }
    }
}
