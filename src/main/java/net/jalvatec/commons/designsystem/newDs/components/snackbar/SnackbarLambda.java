/*
 * Holds every argument of one BaseSnackbar call and replays that call when invoked with a
 * Composer, so the same snackbar can be composed again from stored values. invoke forwards the
 * stored fields unchanged, except that it adds the lowest bit to the changed flags through
 * updateChangedFlags, and then returns Unit.
 */
package net.jalvatec.commons.designsystem.newDs.components.snackbar;

import androidx.compose.material3.SnackbarData;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.painter.Painter;



import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonAppearance;
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonEmphasis;
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonSize;

public final class SnackbarLambda implements Function2 {
    public final SnackbarData colors;
    public final Modifier modifier;
    public final Function0 onAction;
    public final Painter icon;
    public final ButtonSize size;
    public final ButtonEmphasis emphasis;
    public final ButtonAppearance appearance;
    /**
     * changedFlags and defaultFlags are the Compose flag words from the original call.
     * defaultFlags is forwarded as is, while changedFlags is adjusted on each invoke.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public SnackbarLambda(SnackbarData colors, Modifier modifier, Function0 zeroArgFunction, Painter painter, ButtonSize buttonSize, ButtonEmphasis buttonEmphasis, ButtonAppearance buttonAppearance, int changedFlags, int defaultFlags) {
        this.colors = colors;
        this.modifier = modifier;
        this.onAction = zeroArgFunction;
        this.icon = painter;
        this.size = buttonSize;
        this.emphasis = buttonEmphasis;
        this.appearance = buttonAppearance;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The arguments must stay in BaseSnackbar's parameter order. OR-ing 1 sets the lowest bit
        // before updateChangedFlags, so with changedFlags 0 the callee receives
        // updateChangedFlags(1).
        SnackbarKt.BaseSnackbar(this.colors, this.modifier, this.onAction, this.icon, this.size, this.emphasis, this.appearance, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
