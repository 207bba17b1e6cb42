/*
 * Draws the visible body of a snackbar as a row: an optional icon, the message and, when the
 * message has an action label, a ghost button. Colors, sizes, paddings and the shape come from the
 * SnackbarStyle passed in, except for the fixed width from DimenTokens and the 0.5 dp border.
 * Pressing the button first reports the action to SnackbarData and then calls onDismiss.
 */
package net.jalvatec.commons.designsystem.newDs.components.snackbar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.designsystem.button.Button
import dimens.DimenTokens
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonAppearance
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonEmphasis
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonSize
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonState

@Composable
internal fun RowScope.SnackbarDismissContent(
    style: SnackbarStyle,
    icon: Painter? = null,
    snackbarData: SnackbarData,
    onDismiss: (() -> Unit)? = null,
) {
    val size = ButtonSize.Small
    val emphasis = ButtonEmphasis.Info
    val appearance = ButtonAppearance.Ghost
    // Modifier order matters here. The shadow comes before clip, so it is drawn outside the
    // clipped shape, and the background and border are painted inside it. heightIn comes before
    // padding, so the padding lies within the minimum height rather than adding to it.
    Row(
        modifier = Modifier
            .width(DimenTokens.snackbarWidth)
            .shadow(
                elevation = style.shadow.radius,
                shape = style.shape,
                ambientColor = style.shadow.color,
                spotColor = style.shadow.color,
            )
            .clip(style.shape)
            .background(color = style.backgroundColor, shape = style.shape)
            .then(
                // Border is drawn only when a border color is set
                if (style.borderColor != Color.Unspecified) {
                    Modifier.border(0.5.dp, style.borderColor, style.shape)
                } else {
                    Modifier
                },
            )
            .heightIn(min = style.minHeight)
            .padding(horizontal = style.horizontalPadding, vertical = style.verticalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Without an icon, neither the icon nor its spacer is added, so the text starts at the
        // left padding. The icon is decorative and has no content description.
        icon?.let {
            Icon(
                painter = it,
                contentDescription = null,
                modifier = Modifier.size(style.iconSize),
                tint = style.iconColor,
            )
            Spacer(modifier = Modifier.width(style.iconSpacing))
        }

        // The weight gives the text whatever width the icon and button leave. A long message
        // therefore wraps to at most two lines and ends in an ellipsis instead of pushing the
        // button out. The text is aligned to the right edge in both layout directions.
        Text(
            text = snackbarData.visuals.message,
            color = style.contentColor,
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.Right,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = style.textStyle,
        )
        snackbarData.visuals.actionLabel?.let {
            Spacer(modifier = Modifier.width(style.actionSpacing))
            // The button always rests with small, info and ghost settings. performAction runs
            // before onDismiss, so a caller's handler sees the action already reported.
            Button(
                text = it,
                size = size,
                emphasis = emphasis,
                appearance = appearance,
                state = ButtonState.Rest,
                onClick = {
                    snackbarData.performAction()
                    onDismiss?.invoke()
                },
            )
        }
    }
}
