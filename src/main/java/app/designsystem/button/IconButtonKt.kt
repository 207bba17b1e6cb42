package app.designsystem.button

import androidx.compose.material3.RippleKt
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.v_2
import androidx.compose.ui.graphics.e0_2
import androidx.compose.ui.graphics.painter.Painter
import app.design.tokens.DesignTokens
import app.design.tokens.Dimensions
import app.design.tokens.Spacing
import kotlin.NoWhenBranchMatchedException
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonAppearance
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonSize
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonState
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.IconButtonEmphasis
import net.jalvatec.commons.designsystem.newDs.components.primitive.spinner.SpinnerVariant
import ui.colors.ShortsColorScheme
import ui.colors.ShortsColors
import ui.colors.ShortsShapes
import ui.colors.TxAdaptiveColors
import app.brush.ProductThemeHolder

/**
 * Picks sizes and colours from ButtonSize, IconButtonEmphasis, ButtonAppearance and ButtonState,
 * then draws IconButtonContent. The badge count is fixed at 0, so no badge is drawn from here.
 */
fun IconButton(
    icon: Painter,
    modifier: androidx.compose.ui.Modifier?,
    size: ButtonSize?,
    emphasis: IconButtonEmphasis,
    appearance: ButtonAppearance,
    state: ButtonState?,
    contentDescription: String?,
    onClick: () -> Unit,
    colorInitiate: e0_2?,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    defaults: Int,
) {
    val composerImpl: androidx.compose.runtime.j_2 = composer.h(2030819360)
    // Change-tracking flags, three bits per parameter
    var dirty: Int = if ((changed and 6) == 0) {
        (if (composerImpl.x(icon)) 4 else 2) or changed
    } else {
        changed
    }
    // Bits of defaults mark parameters left to their default: 2 modifier, 4 size, 0x20 state, 0x40
    // content description, 0x80 badge slot, 0x200 colour. A defaulted slot gets both its flag bits
    // set in dirty, e.g. 0x30 for the modifier.
    val modifierDefault: Int = defaults and 2
    var modifierValue: androidx.compose.ui.Modifier? = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.J(modifier)) 32 else 16)
    }
    val sizeDefault: Int = defaults and 4
    if (sizeDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        // A null size is recorded as ordinal -1; state does the same below.
        dirty = dirty or (if (composerImpl.d(size?.ordinal ?: -1)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.d(emphasis.ordinal)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.d(appearance.ordinal)) 16384 else 8192)
    }
    val stateDefault: Int = defaults and 0x20
    if (stateDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composerImpl.d(state?.ordinal ?: -1)) 131072 else 65536)
    }
    val contentDescriptionDefault: Int = defaults and 0x40
    var contentDescriptionValue: String? = contentDescription
    if (contentDescriptionDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composerImpl.J(contentDescription)) 1048576 else 524288)
    }
    // Slot of the badge count, which is always 0 here
    if ((defaults and 0x80) != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composerImpl.d(0)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composerImpl.x(onClick)) 67108864 else 33554432)
    }
    val colorDefault: Int = defaults and 0x200
    if (colorDefault != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composerImpl.J(colorInitiate)) 536870912 else 268435456)
    }
    val stateValue: ButtonState?
    val sizeValue: ButtonSize?
    val colorValue: e0_2?
    if (composerImpl.o(dirty and 1, (dirty and 0x12492493) != 306783378)) {
        if (modifierDefault != 0) {
            modifierValue = androidx.compose.ui.Modifier
        }
        // The defaults are Medium size, Rest state, an empty description and no colour override.
        sizeValue = if (sizeDefault != 0) ButtonSize.Medium else size
        stateValue = if (stateDefault != 0) ButtonState.Rest else state
        if (contentDescriptionDefault != 0) {
            contentDescriptionValue = ""
        }
        colorValue = if (colorDefault != 0) null else colorInitiate
        val tokens: DesignTokens = composerImpl.L(ProductThemeHolder.themeLocal) as DesignTokens
        val spacing: Spacing = tokens.spacing
        val buttonDimensions: Dimensions = tokens.dimensions
        // sizeValue!! throws if size is passed as null without its default bit. Ordinals 0, 1 and
        // 2 use the small, medium and large dimension and spacing tokens.
        val iconSizeStyle: IconButtonSizeStyle = when (sizeValue!!.ordinal) {
            0 -> IconButtonSizeStyle(
                buttonSize = buttonDimensions.iconButtonSmall,
                padding = spacing.small,
            )
            1 -> IconButtonSizeStyle(
                buttonSize = buttonDimensions.iconButtonMedium,
                padding = spacing.medium,
            )
            2 -> IconButtonSizeStyle(
                buttonSize = buttonDimensions.iconButtonLarge,
                padding = spacing.large,
            )
            else -> throw NoWhenBranchMatchedException()
        }
        val shortsColors: ShortsColors = tokens.colors
        val shapes: ShortsShapes = shortsColors.shapes
        val colorScheme: ShortsColorScheme = shortsColors.colorScheme
        val adaptiveColors: TxAdaptiveColors = shortsColors.adaptiveColors
        // The outer index is the appearance ordinal and the inner one is the emphasis ordinal. Any
        // other ordinal throws NoWhenBranchMatchedException.
        val iconButtonColors: IconButtonColors = when (appearance.ordinal) {
            0 -> when (emphasis.ordinal) {
                0 -> IconButtonColors(
                    backgroundColor = shapes.neutralFill,
                    iconColor = adaptiveColors.onNeutralFill,
                    pressBackgroundColor = shapes.neutralFillPressed,
                    disableBackgroundColor = shapes.neutralFillDisabled,
                    disableIconColor = adaptiveColors.onNeutralFillDisabled,
                    loadingBackgroundColor = shapes.neutralFill,
                    spinnerVariant = SpinnerVariant.AdaptiveInvert,
                )
                1 -> IconButtonColors(
                    backgroundColor = shapes.accentFill,
                    iconColor = shortsColors.staticColors.onAccent,
                    pressBackgroundColor = shapes.accentFillPressed,
                    disableBackgroundColor = colorScheme.subtle,
                    disableIconColor = shortsColors.staticColors.onAccentDisabled,
                    loadingBackgroundColor = shapes.accentFill,
                    spinnerVariant = SpinnerVariant.StaticDefault,
                )
                2 -> IconButtonColors(
                    backgroundColor = colorScheme.subtle,
                    iconColor = adaptiveColors.onSubtle,
                    pressBackgroundColor = colorScheme.subtlePressed,
                    disableBackgroundColor = colorScheme.subtle,
                    disableIconColor = adaptiveColors.disabled,
                    loadingBackgroundColor = colorScheme.subtle,
                    spinnerVariant = SpinnerVariant.AdaptiveDefault,
                )
                else -> throw NoWhenBranchMatchedException()
            }
            1 -> when (emphasis.ordinal) {
                // With appearance ordinal 1, the rest, disabled and loading backgrounds are all
                // e0_2.g, so only pressing changes the background.
                0 -> IconButtonColors(
                    backgroundColor = e0_2.g,
                    iconColor = adaptiveColors.neutral,
                    pressBackgroundColor = colorScheme.subtle,
                    disableBackgroundColor = e0_2.g,
                    disableIconColor = adaptiveColors.disabled,
                    loadingBackgroundColor = e0_2.g,
                    spinnerVariant = SpinnerVariant.AdaptiveDefault,
                )
                1 -> IconButtonColors(
                    backgroundColor = e0_2.g,
                    iconColor = adaptiveColors.accent,
                    pressBackgroundColor = colorScheme.subtle,
                    disableBackgroundColor = e0_2.g,
                    disableIconColor = adaptiveColors.disabled,
                    loadingBackgroundColor = e0_2.g,
                    spinnerVariant = SpinnerVariant.AdaptiveDefault,
                )
                2 -> IconButtonColors(
                    backgroundColor = e0_2.g,
                    iconColor = adaptiveColors.status,
                    pressBackgroundColor = colorScheme.statusPressed,
                    disableBackgroundColor = e0_2.g,
                    disableIconColor = adaptiveColors.disabled,
                    loadingBackgroundColor = e0_2.g,
                    spinnerVariant = SpinnerVariant.AdaptiveDefault,
                )
                else -> throw NoWhenBranchMatchedException()
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // The same interaction source is read here for the pressed state and handed to
        // IconButtonContent, so both follow one instance.
        val rememberedValue: Any? = composerImpl.v()
        val rememberedInteractionSource: androidx.compose.foundation.interaction.k_2 =
            (if (rememberedValue === androidx.compose.runtime.Composer.Empty) {
                androidx.core.view.e_2.k(composerImpl)
            } else {
                rememberedValue
            }) as androidx.compose.foundation.interaction.k_2
        val pressedState = androidx.compose.foundation.interaction.n_2.a(rememberedInteractionSource, composerImpl)
        // Loading also turns enabled off. A null state, possible only when passed explicitly,
        // counts as enabled and not loading, and gets the rest colours.
        val enabled: Boolean = stateValue != ButtonState.Disable && stateValue != ButtonState.Loading
        val loading: Boolean = stateValue == ButtonState.Loading
        // The order of precedence is Disable, then pressed, then Loading, then rest.
        val backgroundColor: Long = if (stateValue == ButtonState.Disable) iconButtonColors.disableBackgroundColor
        else if (pressedState.value as Boolean) iconButtonColors.pressBackgroundColor
        else if (loading) iconButtonColors.loadingBackgroundColor
        else iconButtonColors.backgroundColor
        // While loading, the icon colour is e0_2.g; the spinner is drawn in place of the icon in
        // that state.
        val iconColor: Long =
            if (stateValue == ButtonState.Disable) iconButtonColors.disableIconColor
            else if (loading) e0_2.g
            else iconButtonColors.iconColor
        // A non-null colorInitiate wins in every state, including Disable, where it replaces
        // disableIconColor.
        val iconTint: Long =
            when {
                colorValue != null -> colorValue.a
                else -> iconColor
            }
        v_2.a(
            RippleKt.b.a(null),
            o0.b_2.b(
                204078304,
                IconButtonContent(
                    modifier = modifierValue,
                    style = iconSizeStyle,
                    tokens = tokens,
                    color = backgroundColor,
                    interactionSource = rememberedInteractionSource,
                    enabled = enabled,
                    onClick = onClick,
                    loading = loading,
                    badgeCount = 0,
                    emphasis = emphasis,
                    appearance = appearance,
                    sizeStyle = iconButtonColors,
                    icon = icon,
                    contentDescription = contentDescriptionValue,
                    iconTint = iconTint,
                ),
                composerImpl,
            ),
            composerImpl,
            56
        )
    } else {
        // On the skip path the parameters are kept exactly as passed, and the restart lambda sees
        // those values.
        composerImpl.B()
        sizeValue = size
        stateValue = state
        colorValue = colorInitiate
    }
    val restartScope: d2_2? = composerImpl.W()
    if (restartScope != null) {
        // Resolved values go back together with the same defaults, so defaulted parameters are
        // resolved again on restart. changed or 1 sets bit 0.
        restartScope.d = { restartComposer: androidx.compose.runtime.Composer, _: Int ->
            IconButton(
                icon,
                modifierValue,
                sizeValue,
                emphasis,
                appearance,
                stateValue,
                contentDescriptionValue,
                onClick,
                colorValue,
                restartComposer,
                changed or 1,
                defaults,
            )
        }
    }
}
