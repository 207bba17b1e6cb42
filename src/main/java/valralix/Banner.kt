/*
 * Draws a circular logo loaded from a URL above a centered one-line title and an optional
 * subtitle, all within a width given in dp. Colors, spacing, radii and text styles come from the
 * design tokens composition local. A remembered interaction source is shared by the clickable
 * modifier and the press overlay. Because of that, the overlay shows only while a press is in
 * progress. Without a click handler nothing is clickable, so the overlay never appears.
 */
package valralix

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import net.jalvatec.commons.designsystem.newDs.components.actor.Interaction
import app.brush.LocalProductTheme as LocalDesignTokens

@Composable
fun Banner(
    title: String,
    subtitle: String?,
    logoUrl: String,
    width: Float,
    modifier: Modifier = Modifier,
    onBannerClick: (() -> Unit)? = null,
) {
    val tokens = LocalDesignTokens.current
    val spacing = tokens.spacing
    val radius = tokens.radius
    val colors = tokens.colors
    val typography = tokens.typography

    // Remembered so the same source survives recomposition. A new source on each pass would lose
    // the pressed state.
    val interactionSource = remember { MutableInteractionSource() }
    // Reading the pressed state makes this composable recompose whenever a press starts or ends.
    val interaction = if (interactionSource.collectIsPressedAsState().value) {
        Interaction.Press
    } else {
        Interaction.Rest
    }

    // Only clickable when a click handler is given; no ripple, the press overlay below shows the state.
    Box(
        modifier = (if (onBannerClick != null) {
            modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onBannerClick,
            )
        } else {
            modifier
        }).width(width.dp),
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(spacing.itemSpacing),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // aspectRatio(1f) makes the logo as tall as it is wide. For example, a width of 80f
            // gives an 80 dp circle.
            Box(
                modifier = Modifier
                    .width(width.dp)
                    .clip(CircleShape)
                    .aspectRatio(1f)
                    .border(0.5.dp, colors.outline.imageBorder, CircleShape),
            ) {
                // Crop fills the circle and trims whichever side of a non-square image overflows.
                AsyncImage(
                    model = logoUrl,
                    contentDescription = title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
            // Horizontal padding of itemSpacing on each side leaves the text the banner width
            // minus twice itemSpacing before it ellipsizes.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = spacing.itemSpacing),
                verticalArrangement = Arrangement.spacedBy(spacing.textSpacing),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = title,
                    color = colors.text.primary,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = typography.title,
                )
                // A null subtitle leaves out the second line entirely rather than an empty row.
                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        color = colors.text.secondary,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = typography.subtitle,
                    )
                }
            }
        }
        // The overlay is drawn last in the Box, so it sits above the content. matchParentSize
        // covers the whole banner without changing its measured size.
        when (interaction) {
            Interaction.Press -> Box(
                modifier = Modifier
                    .matchParentSize()
                    .clip(RoundedCornerShape(radius.overlay))
                    .background(colors.surface.pressed),
            )

            else -> Unit
        }
    }
}
