package app.designsystem.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import app.design.tokens.DesignTokens
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonAppearance
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.IconButtonEmphasis
import net.jalvatec.commons.designsystem.newDs.components.primitive.notifiindicator.ZaldeRioTone
import zalderio.ZaldeRio
import ui.spinner.Spinner

/**
 * Content of IconButton. It draws an outer box sized by style.buttonSize holding either the
 * spinner or the icon, plus a badge when badgeCount is above 0. sizeStyle carries the colours
 * despite its name.
 */
@Composable
fun IconButtonContent(
    modifier: Modifier,
    style: IconButtonSizeStyle,
    tokens: DesignTokens,
    color: Color,
    interactionSource: MutableInteractionSource,
    enabled: Boolean,
    onClick: () -> Unit,
    loading: Boolean,
    badgeCount: Int,
    emphasis: IconButtonEmphasis,
    appearance: ButtonAppearance,
    sizeStyle: IconButtonColors,
    icon: Painter,
    contentDescription: String?,
    iconTint: Color,
) {
    // Each call wraps the previous modifier: caller modifier, then buttonSize, then corner radius,
    // then background colour, then click handling with onClick.
    Box(
        modifier = modifier
            .size(style.buttonSize)
            .clip(RoundedCornerShape(tokens.dimensions.iconButtonCornerRadius))
            .background(color, RectangleShape)
            .clickable(interactionSource = interactionSource, indication = null, enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.TopStart,
    ) {
        // Both branches build the same padded inner box, so the spinner and the icon take the
        // same area.
        Box(
            modifier = Modifier.matchParentSize().padding(style.padding),
            contentAlignment = Alignment.Center,
        ) {
            if (loading) {
                Spinner(sizeStyle.spinnerVariant, Modifier.fillMaxSize())
            } else {
                Icon(painter = icon, contentDescription = contentDescription, modifier = Modifier.fillMaxSize(), tint = iconTint)
            }
        }
        // No badge is drawn for 0 or negative counts. A count of 12 is drawn as the text "12".
        if (badgeCount > 0) {
            // Accent emphasis on Fill appearance uses OnAccent. Every other combination,
            // including Accent on other appearances, uses Accent.
            val tone: ZaldeRioTone =
                if (emphasis == IconButtonEmphasis.Accent) {
                    if (appearance == ButtonAppearance.Fill) {
                        ZaldeRioTone.OnAccent
                    } else {
                        ZaldeRioTone.Accent
                    }
                } else {
                    ZaldeRioTone.Accent
                }
            ZaldeRio(tone, badgeCount.toString(), Modifier.align(Alignment.TopEnd))
        }
    }
}
