/*
 * Emits a medium, primary-emphasis ToggleIconButton from values captured at construction, each
 * time it is called with a Composer and a boxed int of changed flags. All four fields are final,
 * so a new enabled state, offset, theme or callback needs a new instance. The body runs only when
 * the flag check passes. There, enabled picks the ButtonState and both descriptions use one
 * resource id. The theme's medium spacing is also added to verticalOffset for the button's
 * modifier chain.
 */
package co.cytadex.shorts.presentation.player;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.designsystem.button.ToggleIconButtonKt;
import colortokens.ColorTokenMapper;
import app.editorial.mapper.EditorialMappers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonSize;
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonState;
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ToggleIconButtonEmphasis;
import app.design.tokens.DesignTokens;

public final class FullscreenButtonLambda implements Function2 {
    public final boolean enabled;
    public final float verticalOffset;
    public final DesignTokens theme;
    public final Function0 onClick;

    public FullscreenButtonLambda(boolean enabled, float verticalOffset, DesignTokens theme, Function0 onClick) {
        this.enabled = enabled;
        this.verticalOffset = verticalOffset;
        this.theme = theme;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        // Unboxing throws NullPointerException for a null argument and ClassCastException for one
        // that is not an Integer.
        int changed = (Integer) changedObj;
        // Only the low two bits of changed feed the check. For example, changed = 2 gives 0 and
        // false, while changed = 3 gives 1 and true.
        if (composer.o(changed & 1, (changed & 3) != 2)) {
            String contentDescription = androidx.compose.animation.core.p_2.A(net.jalvatec.R.string.shorts_fullscreen, composer);
            String toggledDescription = androidx.compose.animation.core.p_2.A(net.jalvatec.R.string.shorts_fullscreen, composer);
            ButtonSize size = ButtonSize.Medium;
            ToggleIconButtonEmphasis emphasis = ToggleIconButtonEmphasis.Primary;
            // false maps to Disable and true maps to Rest; no other state is produced here.
            ButtonState state = enabled ? ButtonState.Rest : ButtonState.Disable;
            Modifier rowModifier = androidx.compose.foundation.layout.d_2.a.b(Modifier.Companion, androidx.compose.ui.c_2.a_2.b);
            DesignTokens tokens = theme;
            // Example: a verticalOffset of 8 with a medium spacing of 12 passes 20 as the second
            // value to the modifier chain.
            float spacing = tokens.spacing.medium;
            // The fixed false sits where MuteButtonLambda passes its muted flag, and 1600512 and 0
            // are fixed trailing ints.
            ToggleIconButtonKt.ToggleIconButton(net.jalvatec.R.drawable.ic_maximize_02_line, net.jalvatec.R.drawable.ic_minimize_02_line,
                    EditorialMappers.withTint(androidx.compose.foundation.layout.o_2.b(0.0F, verticalOffset + spacing, 1, rowModifier),
                            ColorTokenMapper.fromDimension(tokens.dimensions.iconSize)),
                    size, emphasis, state, false, contentDescription, toggledDescription, onClick, composer, 1600512, 0);
        } else {
            // Taken when the check fails; no string, token or field is read on this path.
            composer.B();
        }
        return Unit.INSTANCE;
    }
}
