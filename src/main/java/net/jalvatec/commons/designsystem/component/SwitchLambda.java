/*
 * Replays a ClickableLabel call with the captured label, enabled state, modifier and click
 * callback whenever it is called with a Composer and a flags value. The stored changed flags gain
 * the low bit and pass through updateChangedFlags, and the stored defaults word is forwarded
 * unchanged.
 */
package net.jalvatec.commons.designsystem.component;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;


public final class SwitchLambda implements Function2 {
    public final String label;
    public final boolean enabled;
    public final Modifier modifier;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultFlags;

    public SwitchLambda(String label, boolean enabled, Modifier modifier, Function0 onClick, int changedFlags, int defaultFlags) {
        this.label = label;
        this.enabled = enabled;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Works only as a null check; the passed flags value is otherwise ignored.
        changedArg.getClass();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Arguments are matched by position, so keep them in the order ClickableLabel declares
        // them.
        ClickableLabel.ClickableLabel(this.label, this.enabled, this.modifier, this.onClick, composer, updatedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
