/*
 * Draws a card-colored header row with an optional leading check icon, a one-line title, an
 * optional one-line description and a trailing close icon. The text column takes all the width the
 * icons leave, so the close icon always sits at the end. That icon is tappable only when
 * onIconClick is given.
 */
package app.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.brush.LocalProductTheme as LocalDesignTokens
import net.jalvatec.R

/**
 * Section header with a title, an optional description, an optional check icon and a close icon.
 */
@Composable
fun TitledHeader(
    title: String,
    description: String,
    modifier: Modifier = Modifier,
    onIconClick: (() -> Unit)?,
    showCheckIcon: Boolean,
) {
    val tokens = LocalDesignTokens.current
    val shape = RoundedCornerShape(tokens.dimensions.radiusSmall)
    val iconSize = tokens.dimensions.iconSizeSmall
    val titleColor = tokens.colors.text.primary
    val descriptionColor = tokens.colors.text.secondary
    // The close icon uses a dimmed title color
    val closeIconColor = titleColor.copy(alpha = 0.42f)

    // The order is clip, then background, then padding, so the card color fills the rounded shape
    // and the padding stays inside it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .background(tokens.colors.surface.card, RectangleShape)
            .padding(tokens.spacing.md),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When this is false, nothing takes the icon's place and the title column starts at the
        // row's leading padding.
        if (showCheckIcon) {
            Icon(
                painter = painterResource(R.drawable.ic_check_circle_line),
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                tint = titleColor,
            )
        }

        // weight(1f) gives this column all the space the icons do not use, which pushes the close
        // icon to the end even when the text is short.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(horizontal = tokens.spacing.md),
            verticalArrangement = Arrangement.spacedBy(tokens.spacing.sm),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = titleColor,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = tokens.typography.titleXs,
            )
            // Only an empty string hides the description. A blank one, such as a single space,
            // still takes a line and the spacing above it.
            if (description.isNotEmpty()) {
                Text(
                    text = description,
                    color = descriptionColor,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = tokens.typography.bodyXsSecondary,
                )
            }
        }

        // The icon is always drawn, and with onIconClick null it gets no click handler, so taps do
        // nothing. Both icons pass a null contentDescription.
        Icon(
            painter = painterResource(R.drawable.ic_x_close),
            contentDescription = null,
            modifier = Modifier
                .size(iconSize)
                .then(if (onIconClick != null) Modifier.clickable(onClick = onIconClick) else Modifier),
            tint = closeIconColor,
        )
    }
}
