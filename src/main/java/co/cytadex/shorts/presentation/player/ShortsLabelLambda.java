/*
 * Captures label, subtitle, caption, padding, an action callback and flags, and repeats
 * ShortsPlayerComponents.drawTitle with the Composer passed to invoke. ShortsSectionLambda
 * forwards a caller's modifier to the same call, but this wrapper always passes
 * Modifier.Companion.
 */
package co.cytadex.shorts.presentation.player;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ShortsLabelLambda implements Function2 {
    public final String label;
    public final String subtitle;
    public final String caption;
    public final float padding;
    public final Function1 onAction;
    public final int changedFlags;

    public ShortsLabelLambda(String label, String subtitle, String caption, float padding, Function1 onAction, int changedFlags) {
        this.label = label;
        this.subtitle = subtitle;
        this.caption = caption;
        this.padding = padding;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // A changedFlags of 2 becomes 3 before updateChangedFlags; the changed value given to
        // invoke plays no part.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // label, subtitle and caption are all Strings in the same order as the fields, so a swap
        // among them would still compile.
        ShortsPlayerComponents.drawTitle(label, subtitle, caption, padding, onAction, Modifier.Companion, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
