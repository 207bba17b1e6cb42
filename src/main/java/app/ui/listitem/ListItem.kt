/*
 * Draws a settings-style list row with an optional leading icon, a title and optional subtitle
 * that take the free width, and an optional switch and trailing icon at the end. Colors, text
 * styles, sizes and spacing all come from the current design tokens. The interaction value and the
 * live press state together decide the background, the dimming, whether clicks are enabled and
 * whether a divider is drawn above the row. Position only affects the divider.
 */
package app.ui.listitem

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.design.tokens.DesignTokens

import net.jalvatec.R
import net.jalvatec.commons.designsystem.newDs.components.listitem.ListItemInteraction
import net.jalvatec.commons.designsystem.newDs.components.listitem.ListItemPosition

import ui.colors.ShortsColors

import app.brush.LocalProductTheme as LocalDesignTokens

import toggle.ToggleSwitch

@Composable
fun ListItem(
    title: String?,
    subtitle: String?,
    modifier: Modifier = Modifier,
    interaction: ListItemInteraction? = ListItemInteraction.Rest,
    position: ListItemPosition? = ListItemPosition.TopSingleItem,
    hasLeadingIcon: Boolean,
    hasSubtitle: Boolean = true,
    hasSwitch: Boolean,
    hasTrailingIcon: Boolean,
    checked: Boolean = false,
    leadingIcon: Int = R.drawable.ic_settings_01_line,
    trailingIcon: Int = R.drawable.ic_chevron_left_solid,
    onCheckedChange: (Boolean) -> Unit = {},
    onClick: () -> Unit,
    padding: PaddingValues? = null,
) {
    val productTheme: DesignTokens = LocalDesignTokens.current
    val spacing = productTheme.spacing
    // Used only when the caller passes no padding: spacingMd at the start, spacingSm at the end
    // and spacing2xs above and below.
    val defaultPadding = PaddingValues(
        start = spacing.spacingMd,
        top = spacing.spacing2xs,
        end = spacing.spacingSm,
        bottom = spacing.spacing2xs
    )
    val iconSize = productTheme.sizes.iconSize
    val colors: ShortsColors = productTheme.colors
    val pressedColor = colors.surface.pressed
    val dividerColor = colors.border.divider
    val titleColor = colors.content.invertAccent
    val subtitleColor = colors.content.secondary
    val typography = productTheme.typography
    val titleTextStyle: TextStyle = typography.paragraphLargeStrong
    val subTitleTextStyle: TextStyle = typography.paragraphMedium
    // Remembered so the same source survives recomposition. It is handed to clickable, which lets
    // isPressed follow real touches.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // A null interaction counts as neither disabled nor forced pressed, and it also gets no
    // divider.
    val isDisabled = interaction == ListItemInteraction.Disabled
    // The pressed look appears when the caller forces Pressed or when the user is holding the row,
    // so a Rest item being touched also turns pressedColor.
    val backgroundColor =
        if (interaction != ListItemInteraction.Pressed && !isPressed) Color.Transparent else pressedColor
    // Disabled rows are dimmed to 40 percent, including any switch and icons, because the alpha
    // sits on the outer modifier.
    val alpha = if (isDisabled) 0.4f else 1.0f
    // The caller's modifier comes first, followed by dimming, background and click handling. With
    // indication set to null, the pressed background is the only touch feedback, and a disabled
    // row ignores clicks.
    val clickModifier = modifier
        .alpha(alpha)
        .background(color = backgroundColor, shape = RectangleShape)
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = !isDisabled,
            role = Role.Button,
            onClick = onClick
        )
    Column(modifier = clickModifier) {
        // Separator above every resting item except the first one
        if (interaction == ListItemInteraction.Rest && position != ListItemPosition.TopSingleItem) {
            HorizontalDivider(thickness = 0.5.dp, color = dividerColor)
        }
        val resolvedPadding = padding ?: defaultPadding
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(resolvedPadding),
            horizontalArrangement = Arrangement.spacedBy(spacing.spacing2xs),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Leading Icon
            if (hasLeadingIcon) {
                // The box adds spacing2xs on both sides, on top of the row's own spacedBy gap.
                Box(
                    modifier = Modifier.padding(horizontal = spacing.spacing2xs),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(id = leadingIcon),
                        contentDescription = null,
                        modifier = Modifier.size(iconSize),
                        tint = titleColor
                    )
                }
            }
            // Column containing title and subtitle
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(spacing.spacing2xs)
            ) {
                // A null title renders as empty text, so the row still reserves a title line.
                Text(
                    text = title ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    color = titleColor,
                    textAlign = TextAlign.Start,
                    style = titleTextStyle
                )
                // With hasSubtitle true and a null subtitle, an empty second line is still drawn
                // below the title, spaced from it.
                if (hasSubtitle) {
                    Text(
                        text = subtitle ?: "",
                        modifier = Modifier.fillMaxWidth(),
                        color = subtitleColor,
                        textAlign = TextAlign.Start,
                        style = subTitleTextStyle
                    )
                }
            }

            // Grouping the switch and trailing icon keeps the row's spacedBy gap out from between
            // them.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Switch
                if (hasSwitch) {
                    // Receives checked, the inverse of isDisabled and onCheckedChange, in that
                    // order.
                    ToggleSwitch(checked, null, !isDisabled, onCheckedChange)
                }
                // Trailing Icon
                if (hasTrailingIcon) {
                    // Tinted with titleColor like the leading icon, and left without a content
                    // description.
                    Icon(
                        painter = painterResource(id = trailingIcon),
                        contentDescription = null,
                        modifier = Modifier.size(iconSize),
                        tint = titleColor
                    )
                }
            }
        }
    }
}
