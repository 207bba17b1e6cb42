/*
 * Draws themed chips in Compose and a horizontally scrolling bar of them. ActionChip and
 * SelectChip both route into BaseChip, while FilterChip draws its own row, and Chip picks one of
 * the three by variant. Each chip reads the current product theme from a composition local and
 * asks the helpers for dimensions and colors. It merges the caller's state with the live press
 * state from a remembered interaction source. ChipsBar lays out one chip per string in a LazyRow
 * and forwards each click with its index and text.
 */
@file:JvmName("ChipKt")

package app.ui.chip

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.brush.ProductThemeHolder
import app.ui.chip.ChipHelpers as CommonHelpers
import net.jalvatec.commons.designsystem.newDs.components.primitive.chip.ChipSize
import net.jalvatec.commons.designsystem.newDs.components.primitive.chip.ChipState
import net.jalvatec.commons.designsystem.newDs.components.primitive.chip.ChipVariant
import net.jalvatec.commons.designsystem.newDs.components.primitive.chip.ChipsBarAlignment

/**
 * Forwards its arguments to BaseChip with the Action variant and selected set to false, so the
 * selected border color branch is never reached for action chips.
 */
@Composable
fun ActionChip(
    modifier: Modifier = Modifier,
    label: String,
    state: ChipState = ChipState.Enable,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    icon: Painter? = null,
    onTrailingClick: (() -> Unit)? = null,
    onIconClick: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
) = BaseChip(label, modifier, ChipVariant.Action, state, false, leadingIcon, trailingIcon, icon, onTrailingClick, onIconClick, onClick)

/**
 * Renders one chip row at the fixed Medium size; the caller's state is combined with the press
 * state, and that effective state drives colors, opacity, clickability and which children appear.
 */
@Composable
fun BaseChip(label: String, modifier: Modifier, variant: ChipVariant, state: ChipState, selected: Boolean, leadingIcon: Painter? = null, trailingIcon: Painter? = null, icon: Painter? = null, onTrailingClick: (() -> Unit)? = null, onIconClick: (() -> Unit)? = null, onClick: (() -> Unit)? = null) {
    val size = ChipSize.Medium
    val currentProductTheme = ProductThemeHolder.LocalProductTheme.current
    val dimensions = CommonHelpers.createChipDimensions(size, variant, currentProductTheme)
    val chipColors = CommonHelpers.createChipColors(variant, currentProductTheme)
    // The remembered source is handed to the clickable below, so presses on the row flow back into
    // isPressed and recompose the chip with the resolved state.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val effectiveState = CommonHelpers.resolveChipState(state, isPressed)
    val shape = RoundedCornerShape(dimensions.cornerRadius)
    // This color feeds only the 0.5dp border: an unselected chip takes the default color, and a
    // selected one switches to the disabled color when the effective state is Disable.
    val containerColor = when {
        selected && effectiveState == ChipState.Disable -> chipColors.disabled
        selected -> chipColors.selected
        else -> chipColors.default
    }
    val contentColor = CommonHelpers.chipBorderColor(chipColors, effectiveState, selected)
    // Scales only the leading icon's tint: a tint with alpha 1 becomes 0.42 when disabled and 0 in
    // skeleton state.
    val contentAlpha = when (effectiveState) {
        ChipState.Disable -> 0.42f
        ChipState.Skeleton -> 0f
        else -> 1f
    }
    Row(
        modifier = modifier
            .height(dimensions.height)
            .background(CommonHelpers.chipBackgroundColor(chipColors, effectiveState, selected), shape)
            .then(if (containerColor != Color.Unspecified) Modifier.border(BorderStroke(0.5.dp, containerColor), shape) else Modifier)
            .then(if (onClick != null && effectiveState != ChipState.Skeleton) Modifier.clickable(interactionSource = interactionSource, indication = null, enabled = effectiveState != ChipState.Disable) { onClick() } else Modifier)
            .padding(horizontal = dimensions.horizontal, vertical = dimensions.vertical),
        horizontalArrangement = Arrangement.spacedBy(
            if (effectiveState == ChipState.Skeleton) 0.dp else dimensions.itemSpacing,
            if (variant == ChipVariant.Select) Alignment.CenterHorizontally else Alignment.Start
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A leading icon replaces the label and the trailing icon
        if (effectiveState != ChipState.Skeleton && leadingIcon != null) Icon(leadingIcon, null, Modifier, tint = contentColor.copy(alpha = contentColor.alpha * contentAlpha))
        else if (effectiveState != ChipState.Skeleton && icon != null) ChipIcon(icon, contentColor, dimensions.iconAlpha, effectiveState != ChipState.Disable, onIconClick)
        // The label is still composed in skeleton state but made invisible, so the chip keeps its
        // text width while loading.
        if (leadingIcon == null) ChipLabel(label, contentColor, dimensions.labelStyle, effectiveState != ChipState.Skeleton)
        // The trailing icon can fire onTrailingClick; it is dropped in skeleton state and whenever
        // a leading icon is present.
        if (leadingIcon == null && effectiveState != ChipState.Skeleton && trailingIcon != null) ChipIcon(trailingIcon, contentColor, dimensions.trailingAlpha, effectiveState != ChipState.Disable, onTrailingClick)
    }
}

/**
 * Draws single-line text; when visible is false the alpha is 0, so the text is hidden but still
 * takes its measured space.
 */
@Composable
@JvmName("ChipLabel")
fun ChipLabel(text: String, color: Color, textStyle: androidx.compose.ui.text.TextStyle, visible: Boolean) {
    Text(text, modifier = Modifier.alpha(if (visible) 1f else 0f), color = color, textAlign = TextAlign.End, style = textStyle, maxLines = 1)
}

/**
 * Draws the painter at the size given by alpha in both dimensions; when onClick is present the
 * icon gets its own clickable with no indication, disabled when enabled is false.
 */
@Composable
@JvmName("ChipIcon")
fun ChipIcon(icon: Painter, tint: Color, alpha: Dp, enabled: Boolean, onClick: (() -> Unit)?) {
    Icon(painter = icon, contentDescription = null, modifier = Modifier.size(alpha).then(if (onClick != null) Modifier.clickable(interactionSource = null, indication = null, enabled = enabled) { onClick() } else Modifier), tint = tint)
}

/**
 * Draws a filter chip without going through BaseChip: it has no border, honours the caller's size,
 * and always shows the label, with optional clickable leading and trailing icons.
 */
@Composable
fun FilterChip(text: String, modifier: Modifier = Modifier, size: ChipSize = ChipSize.Medium, state: ChipState = ChipState.Enable, leadingIcon: Painter? = null, trailingIcon: Painter? = null, onTrailingClick: (() -> Unit)? = null, onIconClick: (() -> Unit)? = null, onClick: (() -> Unit)? = null) {
    val variant = ChipVariant.Filter
    val currentProductTheme = ProductThemeHolder.LocalProductTheme.current
    val dimensions = CommonHelpers.createChipDimensions(size, variant, currentProductTheme)
    val chipColors = CommonHelpers.createChipColors(variant, currentProductTheme)
    val interactionSource = remember { MutableInteractionSource() }
    val effectiveState = CommonHelpers.resolveChipState(state, interactionSource.collectIsPressedAsState().value)
    // Selected is passed as false to both color helpers, so a filter chip's colors depend only on
    // its effective state.
    val containerColor = CommonHelpers.chipBackgroundColor(chipColors, effectiveState, false)
    val borderColor = CommonHelpers.chipBorderColor(chipColors, effectiveState, false)
    val shape = RoundedCornerShape(dimensions.cornerRadius)
    // With a trailing icon the horizontal padding shrinks to the theme's spacingXxs in place of
    // the size-based padding.
    val horizontalPadding = if (trailingIcon == null) dimensions.horizontal else currentProductTheme.spacing.spacingXxs
    // Filter chips are always laid out left to right
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        // Because the provider fixes the direction, the leading icon stays on the left and the
        // trailing icon on the right even inside a right-to-left screen.
        Row(
            modifier = modifier
                .height(dimensions.height)
                .background(containerColor, shape)
                .then(if (onClick != null && effectiveState != ChipState.Skeleton) Modifier.clickable(interactionSource = interactionSource, indication = null, enabled = effectiveState != ChipState.Disable) { onClick() } else Modifier)
                .padding(horizontal = horizontalPadding, vertical = dimensions.vertical),
            horizontalArrangement = Arrangement.spacedBy(dimensions.itemSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Unlike BaseChip's leading icon, this one goes through ChipIcon, so it keeps the
            // label beside it and can fire onIconClick.
            if (effectiveState != ChipState.Skeleton && leadingIcon != null) ChipIcon(leadingIcon, borderColor, dimensions.iconAlpha, effectiveState != ChipState.Disable, onIconClick)
            ChipLabel(text, borderColor, dimensions.labelStyle, effectiveState != ChipState.Skeleton)
            if (effectiveState != ChipState.Skeleton && trailingIcon != null) ChipIcon(trailingIcon, borderColor, dimensions.trailingAlpha, effectiveState != ChipState.Disable, onTrailingClick)
        }
    }
}

/**
 * Passes its leadingIcon as BaseChip's icon argument, so it is drawn through ChipIcon next to the
 * label and can fire onIconClick, while BaseChip's label-replacing leading slot stays null.
 */
@Composable
fun SelectChip(text: String, state: ChipState = ChipState.Enable, selected: Boolean, modifier: Modifier = Modifier, leadingIcon: Painter? = null, trailingIcon: Painter? = null, onTrailingClick: (() -> Unit)? = null, onIconClick: (() -> Unit)? = null, onClick: (() -> Unit)? = null) {
    val size = ChipSize.Medium
    BaseChip(text, modifier, ChipVariant.Select, state, selected, null, trailingIcon, leadingIcon, onTrailingClick, onIconClick, onClick)
}

/**
 * Picks the chip composable by variant; for Select, the chip counts as selected only when state is
 * ChipState.Selected. No icons are passed, so chips made here show only a label, and size reaches
 * only FilterChip.
 */
@Composable
fun Chip(text: String, modifier: Modifier = Modifier, variant: ChipVariant = ChipVariant.Action, size: ChipSize = ChipSize.Medium, state: ChipState = ChipState.Enable, onTrailingClick: (() -> Unit)? = null, onIconClick: (() -> Unit)? = null, onClick: (() -> Unit)? = null) {
    when (variant) {
        ChipVariant.Action -> ActionChip(modifier, text, state, onTrailingClick = onTrailingClick, onIconClick = onIconClick, onClick = onClick)
        ChipVariant.Filter -> FilterChip(text, modifier, size, state, onTrailingClick = onTrailingClick, onIconClick = onIconClick, onClick = onClick)
        ChipVariant.Select -> SelectChip(text, state, state == ChipState.Selected, modifier, onTrailingClick = onTrailingClick, onIconClick = onIconClick, onClick = onClick)
    }
}

/**
 * Shows one chip per item in a full-width scrolling row; every chip gets state Enable and a click
 * that calls itemContent with the item's index and text, so tapping the third item calls
 * itemContent(2, item).
 */
@Composable
fun ChipsBar(items: List<String>, modifier: Modifier = Modifier, selectedIndex: Int? = null, variant: ChipVariant = ChipVariant.Action, alignment: ChipsBarAlignment = ChipsBarAlignment.Left, contentPadding: PaddingValues? = null, itemContent: (Int, String) -> Unit) {
    val state = ChipState.Enable
    val currentProductTheme = ProductThemeHolder.LocalProductTheme.current
    // Without an explicit contentPadding, the theme's spacingMd pads the start and end and
    // spacingSm pads the top and bottom.
    val resolvedContentPadding = contentPadding ?: PaddingValues(start = currentProductTheme.spacing.spacingMd, top = currentProductTheme.spacing.spacingSm, end = currentProductTheme.spacing.spacingMd, bottom = currentProductTheme.spacing.spacingSm)
    // The alignment places the chips at the start or end only when together they do not fill the
    // row's width.
    val horizontalAlignment = when (alignment) {
        ChipsBarAlignment.Left -> Alignment.Start
        ChipsBarAlignment.Right -> Alignment.End
    }
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = resolvedContentPadding,
        horizontalArrangement = Arrangement.spacedBy(currentProductTheme.spacing.spacingXs, horizontalAlignment),
        verticalAlignment = Alignment.CenterVertically
    ) {
        itemsIndexed(items) { index, item ->
            when (variant) {
                ChipVariant.Action -> ActionChip(label = item, state = state, onClick = { itemContent(index, item) })
                ChipVariant.Filter -> FilterChip(item, state = state, onClick = { itemContent(index, item) })
                // A select chip is selected when its index equals selectedIndex, so a null
                // selectedIndex selects none; the other variants ignore selectedIndex.
                ChipVariant.Select -> SelectChip(item, state, selectedIndex == index, onClick = { itemContent(index, item) })
            }
        }
    }
}
