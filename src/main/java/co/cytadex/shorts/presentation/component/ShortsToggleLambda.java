package co.cytadex.shorts.presentation.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import app.result2.UnitValue;
import functions.ComposeFunction2;
import functions.ZeroArgFunction;

/**
 * Re-invokes LoadStateFooter.ErrorOrEmptyContent with the captured isVisible and onDismiss.
 */
public final class ShortsToggleLambda implements ComposeFunction2 {
    public final boolean isVisible;
    public final ZeroArgFunction onDismiss;
    public final int changeFlags;

    public ShortsToggleLambda(boolean isVisible, ZeroArgFunction onDismiss, int changeFlags) {
        this.isVisible = isVisible;
        this.onDismiss = onDismiss;
        this.changeFlags = changeFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // changeFlags gets its lowest bit set before h3_2.b. obj2 is only type- and null-checked.
        int changed = h3_2.b(this.changeFlags | 1);
        LoadStateFooter.ErrorOrEmptyContent(this.isVisible, this.onDismiss, (Composer) obj, changed);
        return UnitValue.INSTANCE;
    }
}
