/*
 * Replays LoadStateFooter.ErrorOrEmptyContent on the Composer it is given, with a stored
 * visibility flag and dismiss callback, and returns Unit.
 */
package co.cytadex.shorts.presentation.component;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ShortsToggleLambda implements Function2 {
    public final boolean isVisible;
    public final Function0 onDismiss;
    public final int changeFlags;

    public ShortsToggleLambda(boolean isVisible, Function0 onDismiss, int changeFlags) {
        this.isVisible = isVisible;
        this.onDismiss = onDismiss;
        this.changeFlags = changeFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The stored flag word gets its lowest bit set, so 0 becomes 1, before updateChangedFlags;
        // the Integer argument only gets a null check.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1);
        LoadStateFooter.ErrorOrEmptyContent(this.isVisible, this.onDismiss, (Composer) obj, changed);
        return Unit.INSTANCE;
    }
}
