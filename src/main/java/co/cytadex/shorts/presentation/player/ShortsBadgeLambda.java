package co.cytadex.shorts.presentation.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import functions.ComposeFunction2;
import functions.ZeroArgFunction;
import app.result2.UnitValue;

/**
 * Deferred call to PlayerControls.ShortsIconButton with an icon resource id, label, width, height
 * and click handler.
 */
public final class ShortsBadgeLambda implements ComposeFunction2 {
    public final int iconResId;
    public final String label;
    public final float width;
    public final float height;
    public final ZeroArgFunction onClick;
    public final int changedFlags;

    public ShortsBadgeLambda(int iconResId, String label, float width, float height, ZeroArgFunction onClick, int changedFlags) {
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
        // The lowest bit is set, so 2 becomes 3. Other bits are unchanged.
        int updatedFlags = h3_2.b(changedFlags | 1);
        PlayerControls.ShortsIconButton(iconResId, label, width, height, onClick, composer, updatedFlags);
        return UnitValue.INSTANCE;
    }
}
