/*
 * Builds a header bar as one row of three parts: start action buttons, an optional title, and end
 * action buttons. The title slot, or a spacer when there is no title, has weight 1f. That pins the
 * start actions to the start and pushes the end actions to the end. Every action in both lists is
 * drawn by HeaderNavigationActionButton, and all groups use the same spacing tokens from the
 * theme.
 */
@file:JvmName("HeaderNavigationKt")
package app.ui.headernavigation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import app.designsystem.button.IconButton

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

import net.jalvatec.commons.designsystem.newDs.components.headernavigation.HeaderNavigationTitleStyle
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonAppearance
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonSize
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.IconButtonEmphasis

import app.brush.LocalProductTheme as LocalDesignTokens

/**
 * A null or empty title leaves only the spacer between the two action groups. titleStyle picks
 * headingLarge or headingSmall for the title text. onTitleClick makes the title area tappable only
 * when it is non-null.
 */
@Composable
@JvmName("HeaderNavigationBar")
internal fun HeaderNavigationBar(
    modifier: Modifier = Modifier,
    title: String?,
    titleStyle: HeaderNavigationTitleStyle = HeaderNavigationTitleStyle.Large,
    onTitleClick: (() -> Unit)? = null,
    startActions: ImmutableList<HeaderNavigationAction> = persistentListOf(),
    endActions: ImmutableList<HeaderNavigationAction> = persistentListOf(),
) {
    val tokens = LocalDesignTokens.current
    val horizontalPadding = PaddingValues(horizontal = tokens.spacing.spacingSm)
    val itemSpacing = tokens.spacing.spacing2xs
    val verticalPadding = PaddingValues(vertical = tokens.spacing.spacing3xs)
    val titleHeight = tokens.dimensions.headerHeight
    val textTokens = LocalDesignTokens.current
    val titleLargeTextStyle = textTokens.typography.headingLarge
    val titleSmallTextStyle = textTokens.typography.headingSmall
    val titleColor = textTokens.colors.content.primary
    // The interaction source is remembered so the same instance survives recomposition. It is only
    // used by the title's clickable modifier.
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = modifier
            .padding(horizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Start actions
        Row(
            modifier = Modifier
                .padding(verticalPadding),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Buttons are drawn in list order. An empty list leaves this inner row empty but still
            // laid out.
            startActions.forEach {
                HeaderNavigationActionButton(it)
            }
        }

        // Title
        if (title.isNullOrEmpty().not()) {
            // The title slot gets weight 1f plus a fixed height from the headerHeight token. That
            // height also sets the size of its tap target.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .height(titleHeight)
                    .then(
                        if (onTitleClick != null) {
                            // The clickable modifier is added only when a callback exists. The
                            // second argument is the indication, passed as null, so a tap on the
                            // title shows no visual indication.
                            Modifier.clickable(
                                interactionSource = interactionSource,
                                null,
                                onClick = onTitleClick
                            )
                        } else {
                            // Without a callback the chain gets a plain Modifier, so the title has
                            // no click handling or click semantics.
                            Modifier
                        }
                    ),
                horizontalArrangement = Arrangement.spacedBy(itemSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This branch runs only for a non-empty title. The let just unwraps the nullable
                // type.
                title?.let {
                    Text(
                        text = it,
                        style = when (titleStyle) {
                            HeaderNavigationTitleStyle.Large -> titleLargeTextStyle
                            HeaderNavigationTitleStyle.Small -> titleSmallTextStyle
                        },
                        color = titleColor,
                        textAlign = TextAlign.Right,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        } else {
            // Takes the title's space so the end actions stay at the end
            Spacer(
                modifier = Modifier
                    .weight(weight = 1f),
            )
        }

        // End actions
        Row(
            modifier = Modifier
                .padding(verticalPadding),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // End actions follow the weighted slot in list order. For example, with two end
            // actions the second one is the last item in the bar.
            endActions.forEach {
                HeaderNavigationActionButton(it)
            }
        }
    }
}

/**
 * Maps one HeaderNavigationAction onto a medium, secondary, ghost icon button. action.modifier is
 * passed through so callers can adjust each button separately.
 */
@Composable
internal fun HeaderNavigationActionButton(
    action: HeaderNavigationAction,
) {
    IconButton(
        icon = action.icon,
        onClick = action.onClick,
        size = ButtonSize.Medium,
        emphasis = IconButtonEmphasis.Secondary,
        appearance = ButtonAppearance.Ghost,
        modifier = action.modifier,
        contentDescription = action.iconContentDescription
    )
}
