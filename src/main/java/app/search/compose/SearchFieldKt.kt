/*
 * Renders a themed single-line search field in Compose. Design tokens from the composition local
 * are mapped by size, appearance and focus to padding, text style, icon size and colors, then laid
 * out as a row of leading icon, text field and an optional trailing clear icon. Focus lives in
 * remembered state that the text field's focus callback writes and that overrides the caller's
 * interaction, so gaining focus recolors the container and placeholder on the next recomposition.
 * The text is hoisted: the field shows value and reports edits through onValueChange, and the
 * clear icon only calls searchClickListener, leaving any clearing to the caller.
 */
@file:JvmName("SearchFieldComposable")

package app.search.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dimens.DimensionsHelper as DpScaler
import app.brush.LocalProductTheme as LocalDesignTokens
import net.jalvatec.R
import net.jalvatec.commons.designsystem.newDs.components.search.SearchFieldAppearance
import net.jalvatec.commons.designsystem.newDs.components.search.SearchFieldInteraction
import net.jalvatec.commons.designsystem.newDs.components.search.SearchFieldSize

/**
 * Single-line search input with a leading search icon and, while [value] is not empty,
 * a clear icon that invokes [searchClickListener] when clicked.
 */
@Composable
@JvmName("searchField")
fun SearchField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    interaction: SearchFieldInteraction = SearchFieldInteraction.Rest,
    size: SearchFieldSize,
    width: Dp = if (DpScaler.config.factor > 0) DpScaler.scale(284.dp) else 284.dp,
    appearance: SearchFieldAppearance = SearchFieldAppearance.Fill,
    placeholder: String,
    leadingIcon: Int = R.drawable.ic_search_md_line,
    clearIcon: Int = R.drawable.ic_x_circle,
    searchClickListener: (() -> Unit)? = null,
) {
    // Reading the composition local here makes this composable recompose whenever the provided
    // theme tokens change.
    val tokens = LocalDesignTokens.current
    // Tracks focus so the field switches to the Focus interaction while focused
    val focusInteraction = remember { mutableStateOf(false) }
    // Shadows the parameter so focus always wins: a caller passing Rest still gets Focus styling
    // while the field is focused, and the caller's value returns once focus is lost.
    val interaction = if (focusInteraction.value) SearchFieldInteraction.Focus else interaction
    val dimensions = tokens.dimensions
    val colors = tokens.colors
    val scheme = colors.background
    val typography = tokens.typography
    val spacing = tokens.spacing
    // With the Transparent appearance the interaction is ignored, so focusing changes no
    // background there.
    val stateLayer = when (appearance) {
        SearchFieldAppearance.Fill -> when (interaction) {
            SearchFieldInteraction.Rest -> scheme.containerRest
            SearchFieldInteraction.Focus -> scheme.containerFocus
        }

        SearchFieldAppearance.Transparent -> Color.Transparent
    }
    // Pairs horizontal padding with a text style; Medium and Small share spacing.sm padding and
    // differ only in text style, while Large gets spacing.md.
    val sizeTokens = when (size) {
        SearchFieldSize.Medium -> spacing.sm to typography.bodyMedium
        SearchFieldSize.Small -> spacing.sm to typography.bodySmall
        SearchFieldSize.Large -> spacing.md to typography.bodyLarge
    }
    val (componentSize, textStyle) = sizeTokens
    val shape = RoundedCornerShape(dimensions.radius)
    // Only Small uses the smaller icon token; Medium and Large share iconMedium.
    val iconSize = if (size == SearchFieldSize.Small) dimensions.iconSmall else dimensions.iconMedium
    // Holds the small icon dimension and is used below as the square size of the clear icon box.
    val spaceMd = dimensions.iconSmall
    val spaceSm = spacing.sm
    val spaceXs = spacing.xs
    val searchFieldStyle = SearchFieldStyle(
        containerCornerShape = shape,
        containerBackgroundColor = stateLayer,
        containerHorizontalPadding = componentSize,
        containerGap = spaceXs,
        textIconGap = spaceXs,
        leadingIconSize = iconSize,
        clearIconSize = spaceMd,
        clearContainerVerticalPadding = spaceXs,
        textStyle = textStyle,
        textVerticalPadding = spaceSm,
    )
    val on = colors.content
    // Placeholder color: at rest Small uses primary while other sizes use tertiary; focused, every
    // size uses primary.
    val contentMain = when (interaction) {
        SearchFieldInteraction.Rest -> if (size == SearchFieldSize.Small) on.primary else on.tertiary
        SearchFieldInteraction.Focus -> on.primary
    }
    val contentDefault = on.primary
    val contentTeritary = on.tertiary
    val on2 = Color.Transparent
    val searchFieldColors = SearchFieldColors(
        placeholderTextColor = contentMain,
        filledTextColor = contentDefault,
        leadingIconColor = contentTeritary,
        clearIconColor = contentTeritary,
        containerBorderColor = on2,
    )
    // Empty text takes the placeholder color and typed text takes primary, matching the cursor
    // brush.
    val textColor = if (value.isEmpty()) contentMain else contentDefault

    // Clipping before background keeps both the fill and child drawing inside the rounded shape,
    // and padding comes last so the fill also covers the horizontal padding.
    Row(
        modifier = modifier
            .width(width)
            .wrapContentHeight()
            .clip(shape)
            .background(stateLayer, shape)
            .padding(horizontal = componentSize),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = if (size == SearchFieldSize.Small) {
                // For Small the end padding sits inside a box widened by spaceXs, so the icon
                // keeps its full iconSize; in the else branch padding is taken from iconSize, e.g.
                // a 20dp box with 4dp padding leaves the image 16dp wide.
                Modifier.width(iconSize + spaceXs).height(iconSize).padding(end = spaceXs)
            } else {
                Modifier.size(iconSize).padding(end = spaceXs)
            },
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(leadingIcon),
                contentDescription = null,
                colorFilter = ColorFilter.tint(contentTeritary),
            )
        }
        // Weight gives the text area all width left after the icons inside the fixed row width.
        Box(
            modifier = Modifier.weight(1f).padding(vertical = spaceSm),
            contentAlignment = Alignment.CenterStart,
        ) {
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged { focusInteraction.value = it.isFocused },
                textStyle = textStyle.copy(color = textColor, textAlign = TextAlign.Start),
                singleLine = true,
                cursorBrush = SolidColor(contentDefault),
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.CenterStart) {
                        // The placeholder is drawn in the same Box beneath the inner field and
                        // disappears as soon as value has any character.
                        if (value.isEmpty()) {
                            BasicText(
                                text = placeholder,
                                style = searchFieldStyle.textStyle.copy(color = searchFieldColors.placeholderTextColor),
                            )
                        }
                        innerTextField()
                    }
                },
            )
        }
        // The trailing icon appears only while there is text; without a listener it is shown but
        // does not react to clicks.
        if (value.isNotEmpty()) {
            Box(
                modifier = Modifier
                    .padding(vertical = spaceXs)
                    .width(spaceMd)
                    .height(spaceMd)
                    .let { modifier ->
                        if (searchClickListener != null) {
                            modifier.clickable { searchClickListener() }
                        } else {
                            modifier
                        }
                    },
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(clearIcon),
                    contentDescription = "search",
                    colorFilter = ColorFilter.tint(contentTeritary),
                )
            }
        }
    }
}
