/*
 * Emits a medium, dim-emphasis ToggleIconButton that switches between a volume icon and a muted
 * icon. It uses a caller's modifier, the muted flag and a toggle callback. When the existing check
 * allows, the button is built again from the final fields; otherwise the composer skips to the end
 * of the group.
 */
package co.cytadex.shorts.presentation.player;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import app.designsystem.button.ToggleIconButtonKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonSize;
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ToggleIconButtonEmphasis;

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
        // With changed = 2 and a skipping composer, composition of the button goes to the else
        // branch.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Each state gets its own string resource, shorts_mute and shorts_unmute, and both are
            // read through the composer on every pass of this branch.
            String contentDescription = StringResources_androidKt.stringResource(net.jalvatec.R.string.shorts_mute, composer, 0);
            String toggledDescription = StringResources_androidKt.stringResource(net.jalvatec.R.string.shorts_unmute, composer, 0);
            ButtonSize size = ButtonSize.Medium;
            ToggleIconButtonEmphasis emphasis = ToggleIconButtonEmphasis.Dim;
            // muted fills the slot that holds a fixed false in FullscreenButtonLambda, and null
            // fills its ButtonState slot; 27648 and 32 are fixed trailing ints.
            ToggleIconButtonKt.ToggleIconButton(net.jalvatec.R.drawable.ic_volume_max_solid, net.jalvatec.R.drawable.ic_volume_muted_white, modifier,
                    size, emphasis, null, muted, contentDescription, toggledDescription, onToggle, composer, 27648, 32);
        } else {
            // Leaves the previously emitted button in place without reading any field.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
