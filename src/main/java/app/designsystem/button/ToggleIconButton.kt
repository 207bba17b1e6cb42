/*
 * Resolves a toggleable icon button's size, colors, icon and accessibility label from the theme's
 * design tokens and the caller's state, then passes the results to ToggleIconButtonContent for
 * drawing. The size and emphasis enums each choose a token set by their ordinal. `checked` picks
 * the active or inactive half of every color pair, the icon and the description. One
 * MutableInteractionSource is created here and passed down, so presses caught by the clickable in
 * ToggleIconButtonContent feed back into the color choice on the next composition.
 */
package app.designsystem.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonSize
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonState
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ToggleIconButtonEmphasis

import app.brush.ProductThemeHolder

/**
 * The opt-in is needed because LocalRippleConfiguration, used below, is an experimental Material 3
 * API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ToggleIconButton(
    icon: Int,
    iconActive: Int,
    modifier: Modifier,
    size: ButtonSize,
    emphasis: ToggleIconButtonEmphasis,
    state: ButtonState? = ButtonState.Rest,
    checked: Boolean,
    contentDescription: String?,
    contentDescriptionActive: String?,
    onClick: () -> Unit,
){

    // Read from the composition, so the button follows whatever token set the nearest provider
    // supplies; sizes, colors and the corner radius used downstream all come from this one object.
    val designTokens = ProductThemeHolder.LocalDesignTokens.current

    // The mapping depends on ButtonSize's declaration order: ordinal 0 gets the small size with
    // medium padding, 1 the medium size with medium padding, and 2 the large size with large
    // padding. Reordering the enum swaps these sizes, and a fourth constant would reach the else
    // branch and throw during composition.
    val iconButtonSize = when (size.ordinal) {
        0 -> IconButtonSizeStyle(designTokens.sizing.iconButtonSmall, designTokens.spacing.medium)
        1 -> IconButtonSizeStyle(designTokens.sizing.iconButtonMedium, designTokens.spacing.medium)
        2 -> IconButtonSizeStyle(designTokens.sizing.iconButtonLarge, designTokens.spacing.large)
        else -> throw NoWhenBranchMatchedException()
    }

    val accent = designTokens.colors.accent
    val background = designTokens.colors.background
    val content = designTokens.colors.content

    // Follows the same ordinal rule as the size: each of the six branches fills all fourteen state
    // colors for one emphasis, and an ordinal above 5 throws. Every set uses content.disabled for
    // the disabled icon, checked or not.
    val colors = when (emphasis.ordinal) {
        // Example: with checked true, state Rest and no press, the button shows accent.rest behind
        // a content.onAccent icon; a press switches the background to accent.pressed.
        0 -> ToggleIconButtonColors(
            restBackgroundInactive = background.neutral,
            restIconInactive = content.primary,
            pressBackgroundInactive = background.neutralPressed,
            pressIconInactive = content.primary,
            disableBackgroundInactive = background.neutral,
            disableIconInactive = content.disabled,
            loadingBackgroundInactive = background.neutral,
            restBackgroundActive = accent.rest,
            restIconActive = content.onAccent,
            pressBackgroundActive = accent.pressed,
            pressIconActive = content.onAccent,
            disableBackgroundActive = accent.disabled,
            disableIconActive = content.disabled,
            loadingBackgroundActive = accent.rest
        )
        1 -> ToggleIconButtonColors(
            restBackgroundInactive = Color.Transparent,
            restIconInactive = content.secondary,
            pressBackgroundInactive = background.neutral,
            pressIconInactive = content.primary,
            disableBackgroundInactive = Color.Transparent,
            disableIconInactive = content.disabled,
            loadingBackgroundInactive = Color.Transparent,
            restBackgroundActive = Color.Transparent,
            restIconActive = content.accent,
            pressBackgroundActive = background.neutral,
            pressIconActive = content.accent,
            disableBackgroundActive = accent.disabled,
            disableIconActive = content.disabled,
            loadingBackgroundActive = Color.Transparent
        )
        // Every background here is transparent, so only the icon color tells states apart:
        // secondary at rest and primary on press while unchecked, and primary throughout while
        // checked.
        2 -> ToggleIconButtonColors(
            restBackgroundInactive = Color.Transparent,
            restIconInactive = content.secondary,
            pressBackgroundInactive = Color.Transparent,
            pressIconInactive = content.primary,
            disableBackgroundInactive = Color.Transparent,
            disableIconInactive = content.disabled,
            loadingBackgroundInactive = Color.Transparent,
            restBackgroundActive = Color.Transparent,
            restIconActive = content.primary,
            pressBackgroundActive = Color.Transparent,
            pressIconActive = content.primary,
            disableBackgroundActive = Color.Transparent,
            disableIconActive = content.disabled,
            loadingBackgroundActive = Color.Transparent
        )
        // The icon stays tertiary in every non-disabled state, checked or not, so only the
        // background.neutral press background signals interaction.
        3 -> ToggleIconButtonColors(
            restBackgroundInactive = Color.Transparent,
            restIconInactive = content.tertiary,
            pressBackgroundInactive = background.neutral,
            pressIconInactive = content.tertiary,
            disableBackgroundInactive = Color.Transparent,
            disableIconInactive = content.disabled,
            loadingBackgroundInactive = Color.Transparent,
            restBackgroundActive = Color.Transparent,
            restIconActive = content.tertiary,
            pressBackgroundActive = background.neutral,
            pressIconActive = content.tertiary,
            disableBackgroundActive = Color.Transparent,
            disableIconActive = content.disabled,
            loadingBackgroundActive = Color.Transparent
        )
        // Like the previous set but with an accent icon, so checked and unchecked look the same in
        // every state.
        4 -> ToggleIconButtonColors(
            restBackgroundInactive = Color.Transparent,
            restIconInactive = content.accent,
            pressBackgroundInactive = background.neutral,
            pressIconInactive = content.accent,
            disableBackgroundInactive = Color.Transparent,
            disableIconInactive = content.disabled,
            loadingBackgroundInactive = Color.Transparent,
            restBackgroundActive = Color.Transparent,
            restIconActive = content.accent,
            pressBackgroundActive = background.neutral,
            pressIconActive = content.accent,
            disableBackgroundActive = Color.Transparent,
            disableIconActive = content.disabled,
            loadingBackgroundActive = Color.Transparent
        )
        // Checked and unchecked share the inverse backgrounds and the primary icon. The only color
        // difference is while loading, where the checked half uses inversePressed instead of
        // inverse.
        5 -> ToggleIconButtonColors(
            restBackgroundInactive = background.inverse,
            restIconInactive = content.primary,
            pressBackgroundInactive = background.inversePressed,
            pressIconInactive = content.primary,
            disableBackgroundInactive = background.inverse,
            disableIconInactive = content.disabled,
            loadingBackgroundInactive = background.inverse,
            restBackgroundActive = background.inverse,
            restIconActive = content.primary,
            pressBackgroundActive = background.inversePressed,
            pressIconActive = content.primary,
            disableBackgroundActive = background.inverse,
            disableIconActive = content.disabled,
            loadingBackgroundActive = background.inversePressed
        )
        else -> throw NoWhenBranchMatchedException()
    }

    // Remembered so the same source survives recomposition; the clickable in
    // ToggleIconButtonContent emits its press interactions into it.
    val interactionSource = remember { MutableInteractionSource() }
    // Becomes true while a real touch is in progress, so the press colors appear even when the
    // caller's state is Rest.
    val isPressed by interactionSource.collectIsPressedAsState()
    // A null state is neither Disable nor Loading, so it renders and behaves like Rest.
    val isEnabled = state != ButtonState.Disable && state != ButtonState.Loading
    val loading = state == ButtonState.Loading

    // The checks run in order, so Disable overrides any live press. The press colors apply
    // whenever the caller forces Press or the user is pressing, ahead of the loading and rest
    // colors.
    val containerColor = when {
        state == ButtonState.Disable ->
            if (checked) colors.disableBackgroundActive else colors.disableBackgroundInactive
        state == ButtonState.Press || isPressed ->
            if (checked) colors.pressBackgroundActive else colors.pressBackgroundInactive
        loading ->
            if (checked) colors.loadingBackgroundActive else colors.loadingBackgroundInactive
        else ->
            if (checked) colors.restBackgroundActive else colors.restBackgroundInactive
    }
    // Mirrors the background precedence, except that loading makes the tint transparent, leaving
    // the spinner as the only visible content.
    val iconTint = when {
        state == ButtonState.Disable ->
            if (checked) colors.disableIconActive else colors.disableIconInactive
        state == ButtonState.Press || isPressed ->
            if (checked) colors.pressIconActive else colors.pressIconInactive
        loading -> Color.Transparent
        else ->
            if (checked) colors.restIconActive else colors.restIconInactive
    }

    // Both resources are resolved on every composition and `checked` only chooses which one is
    // drawn, so iconActive must be a valid drawable id even if the button is never checked.
    val painter = painterResource(icon)
    val painterActive = painterResource(iconActive)

    // Providing a null ripple configuration turns off the Material ripple for components inside,
    // so press feedback comes only from the press colors computed above.
    CompositionLocalProvider(LocalRippleConfiguration provides null) {

        // Passes enabled as false for Disable and Loading, which stops the clickable from calling
        // onClick in those states.
        ToggleIconButtonContent(
            modifier = modifier,
            size = iconButtonSize,
            tokens = designTokens,
            containerColor = containerColor,
            interactionSource = interactionSource,
            enabled = isEnabled,
            onClick = onClick,
            loading = loading,
            colors = colors,
            painter = if (checked) painterActive else painter,
            contentDescription = if (checked) contentDescriptionActive
                                else contentDescription,
            iconTint = iconTint
        )
    }
}
