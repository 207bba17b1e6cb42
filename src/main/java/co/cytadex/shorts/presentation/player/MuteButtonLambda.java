package co.cytadex.shorts.presentation.player;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.designsystem.button.ToggleIconButtonKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonSize;
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ToggleIconButtonEmphasis;

/**
 * Toggle button that uses the volume-max and muted icons with the mute and unmute descriptions.
 * The muted flag and onToggle are passed straight to ToggleIconButton.
 */
public final class MuteButtonLambda implements Function2 {
    public final Modifier modifier;
    public final boolean muted;
    public final Function0 onToggle;

    public MuteButtonLambda(Modifier modifier, boolean muted, Function0 onToggle) {
        this.modifier = modifier;
        this.muted = muted;
        this.onToggle = onToggle;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = (Integer) changedObj;
        // With changed = 2 the second argument is false, and composition of the button goes to the
        // else branch.
        if (composer.o(changed & 1, (changed & 3) != 2)) {
            String contentDescription = androidx.compose.animation.core.p_2.A(net.jalvatec.R.string.shorts_mute, composer);
            String toggledDescription = androidx.compose.animation.core.p_2.A(net.jalvatec.R.string.shorts_unmute, composer);
            ButtonSize size = ButtonSize.Medium;
            ToggleIconButtonEmphasis emphasis = ToggleIconButtonEmphasis.Dim;
            // The button state argument is null here, whereas FullscreenButtonLambda passes Rest
            // or Disable.
            ToggleIconButtonKt.ToggleIconButton(net.jalvatec.R.drawable.ic_volume_max_solid, net.jalvatec.R.drawable.ic_volume_muted_white, modifier,
                    size, emphasis, null, muted, contentDescription, toggledDescription, onToggle, composer, 27648, 32);
        } else {
            composer.B();
        }
        return Unit.INSTANCE;
    }
}
