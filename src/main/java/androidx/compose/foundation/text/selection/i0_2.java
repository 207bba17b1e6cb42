package androidx.compose.foundation.text.selection;

import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.geometry.Offset;
import app.viewstate.FavoriteViewState;

/**
 * Reads the state on every call. Selector 0 returns its Offset (Java cannot name Offset's box-impl), and any
 * other selector reads the favorite flag.
 */
public final class i0_2 implements Function0 {
    public final int a;
    public final State b;

    public i0_2(State state, int selector) {
        this.a = selector;
        this.b = state;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return (Offset) this.b.getValue();
            default:
                Boolean bool = ((FavoriteViewState) this.b.getValue()).isFavorite();
                // A favorite flag that is still null counts as false.
                return bool != null ? bool.booleanValue() : false;
        }
    }
}
