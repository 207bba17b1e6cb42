/*
 * Captures label, subtitle, caption, padding, an action callback, a modifier and flags, and
 * repeats ShortsPlayerComponents.drawTitle with the Composer given to invoke. It matches
 * ShortsLabelLambda, except that the caller's modifier is forwarded instead of Modifier.Companion.
 */
package co.cytadex.shorts.presentation.player;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ShortsSectionLambda implements Function2 {
    public final String label;
    public final String subtitle;
    public final String caption;
    /**
     * A raw float forwarded as the fourth argument; nothing here checks its sign.
     */
    public final float padding;
    public final Function1 onAction;
    public final Modifier modifier;
    public final int changedFlags;

    public ShortsSectionLambda(String label, String subtitle, String caption, float padding, Function1 onAction, Modifier modifier, int changedFlags) {
        this.label = label;
        this.subtitle = subtitle;
        this.caption = caption;
        this.padding = padding;
        this.onAction = onAction;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // The lowest bit is forced on, so a stored 6 becomes 7 before updateChangedFlags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ShortsPlayerComponents.drawTitle(label, subtitle, caption, padding, onAction, modifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
