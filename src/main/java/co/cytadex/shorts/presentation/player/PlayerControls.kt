/*
 * Draws the shorts player's square icon buttons. ShortsIconButton draws a themed box with a
 * rounded border, an overlay fill and a tinted icon, and makes the whole box clickable. The mute
 * and play/pause toggles choose an icon and a label from one boolean and pass the caller's
 * callback straight to it. Neither toggle changes its own flag, so the caller must flip it for the
 * icon to change.
 */
package co.cytadex.shorts.presentation.player

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import brush.fromBrush
import io.siahrokh.designsystem.Mode
import net.jalvatec.R
import app.brush.ProductThemeHolder

@Composable
internal fun ShortsIconButton(iconResId: Int, iconDescription: String, boxSize: Dp, iconSize: Dp, onClick: () -> Unit) {
    // The corner radius and the colours come from the current themeLocal. The same button
    // therefore looks different under the Media theme that the mute toggle sets up.
    val theme = ProductThemeHolder.themeLocal.current
    val dimensions = theme.dimensions
    val colors = theme.colors
    val shape = RoundedCornerShape(
        dimensions.cornerRadius,
    )
    // The same shape goes to fromBrush and to the 0.5 dp border, so the fill and the outline share
    // one corner radius.
    Box(
        modifier = Modifier
            .size(boxSize)
            .fromBrush(shape)
            .border(0.5.dp, colors.stroke.button, shape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // matchParentSize takes the outer box's size without affecting how it is measured. Because
        // it is declared before the Icon, the overlay fill sits beneath the icon.
        Box(
            modifier = Modifier.matchParentSize().clipToBounds().background(colors.surface.overlay, RectangleShape),
        )
        Icon(
            painter = painterResource(iconResId),
            contentDescription = iconDescription,
            modifier = Modifier.size(iconSize),
            tint = colors.content.icon,
        )
    }
}

@Composable
fun MuteToggleButton(muted: Boolean, onToggleMute: () -> Unit, modifier: Modifier = Modifier) {
    // This toggle is wrapped in Mode.Media with the current appearance, while
    // PlayPauseToggleButton uses whatever theme is already in place.
    ProductThemeHolder.ProvideProductTheme(Mode.Media, ProductThemeHolder.themeConfigLocal.current.appearance) {
        val iconResId = if (muted) R.drawable.ic_song_mute_solid else R.drawable.ic_mute_solid
        // When muted is true the label is the unmute string, so the description names what a tap
        // will do.
        val label = stringResource(if (muted) R.string.shorts_unmute else R.string.shorts_mute)
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center,
        ) {
            ShortsIconButton(
                iconResId = iconResId,
                iconDescription = label,
                boxSize = 48.dp,
                iconSize = 24.dp,
                onClick = onToggleMute,
            )
        }
    }
}

/**
 * The box and icon sizes come from the theme's dimensions, not from fixed 48 dp and 24 dp values.
 */
@Composable
fun PlayPauseToggleButton(isPlaying: Boolean, onTogglePlayPause: () -> Unit, modifier: Modifier = Modifier) {
    val theme = ProductThemeHolder.themeLocal.current
    val iconResId = if (isPlaying) R.drawable.ic_pause_solid else R.drawable.ic_play_solid
    val label = stringResource(if (isPlaying) R.string.shorts_pause else R.string.shorts_play)
    val dimensions = theme.dimensions
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        ShortsIconButton(
            iconResId = iconResId,
            iconDescription = label,
            boxSize = dimensions.buttonSize,
            iconSize = dimensions.iconSize,
            onClick = onTogglePlayPause,
        )
    }
}
