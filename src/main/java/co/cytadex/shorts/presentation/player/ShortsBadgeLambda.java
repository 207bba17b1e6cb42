/*
 * Captures the icon resource id, label, width, height, click callback and flags for
 * PlayerControls.ShortsIconButton, and repeats that call with whichever Composer invoke receives.
 * Unlike the play/pause and mute wrappers, it stores and passes no default-flags value.
 */
package co.cytadex.shorts.presentation.player;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ShortsBadgeLambda implements Function2 {
    public final int iconResId;
    public final String label;
    public final float width;
    public final float height;
    public final Function0 onClick;
    public final int changedFlags;

    public ShortsBadgeLambda(int iconResId, String label, float width, float height, Function0 onClick, int changedFlags) {
        this.iconResId = iconResId;
        this.label = label;
        this.width = width;
        this.height = height;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // The lowest bit is forced on before updateChangedFlags; for example, a stored 4 becomes
        // 5.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // width and height go through as raw floats, with no check on their range here.
        PlayerControls.ShortsIconButton(iconResId, label, width, height, onClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
