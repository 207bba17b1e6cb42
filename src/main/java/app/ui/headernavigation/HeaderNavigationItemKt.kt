/*
 * Draws one header item as a row: an icon button, a one-line title, then a weighted spacer that
 * takes the leftover width. When no action is given, the item builds a default action with a
 * chevron icon and a click handler that does nothing. Padding and text styling come from the
 * theme's design tokens.
 */
@file:JvmName("HeaderNavigationItemKt")
package app.ui.headernavigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import app.designsystem.button.IconButton

import net.jalvatec.R
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonAppearance
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonSize
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.IconButtonEmphasis

import app.brush.LocalProductTheme as LocalDesignTokens

/**
 * Header Navigation Item
 *
 * @param title the title of the item
 * @param modifier the modifier to apply to the item
 * @param callToAction the call to action (action button) of the item; a chevron icon is shown when null
 */
@Composable
@JvmName("HeaderNavigationItem")
internal fun HeaderNavigationItem(
    title: String,
    modifier: Modifier,
    callToAction: InnerHeaderNavigationAction?,
) {
    val tokens = LocalDesignTokens.current
    val horizontalPadding = PaddingValues(horizontal = tokens.spacing.spacingSm)
    val itemSpacing = tokens.spacing.spacing2xs
    val verticalPadding = PaddingValues(vertical = tokens.spacing.spacing3xs)
    val titleHeight = tokens.dimensions.headerHeight
    val textTokens = LocalDesignTokens.current
    val titleTextStyle = textTokens.typography.headingLarge
    val titleColor = textTokens.colors.content.primary

    // painterResource is a composable call, so the default icon has to be resolved here during
    // composition. The fallback keeps the data class defaults: an empty description, a count of 0
    // and a no-op click. For example, a null callToAction gives a chevron button that does nothing
    // when tapped.
    val action = callToAction ?: InnerHeaderNavigationAction(
        icon = painterResource(R.drawable.ic_chevron_right_line),
    )

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontalPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The button is emitted first, so it sits at the start of the row ahead of the title. Its
        // accessibility description is action.iconDescription, which is empty for the default
        // chevron.
        IconButton(
            icon = action.icon,
            onClick = action.onClick,
            emphasis = IconButtonEmphasis.Primary,
            size = ButtonSize.Large,
            appearance = ButtonAppearance.Ghost,
            contentDescription = action.iconDescription
        )

        // The title is capped at one line. Longer text is cut with an ellipsis instead of pushing
        // the row taller.
        Text(
            text = title,
            style = titleTextStyle,
            color = titleColor,
            textAlign = TextAlign.Right,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )

        // With weight 1f the spacer takes whatever width the button and title leave. That keeps
        // both of them packed at the start of the row.
        Spacer(
            modifier = Modifier
                .weight(weight = 1f),
        )
    }
}
