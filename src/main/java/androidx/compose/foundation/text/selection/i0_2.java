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
    public final int selector;
    public final State state;

    public i0_2(State state, int selector) {
        this.selector = selector;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return (Offset) this.state.getValue();
            default:
                Boolean bool = ((FavoriteViewState) this.state.getValue()).isFavorite();
                // A favorite flag that is still null counts as false.
                return bool != null ? bool.booleanValue() : false;
        }
    }
}
