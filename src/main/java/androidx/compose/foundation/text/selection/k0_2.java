package androidx.compose.foundation.text.selection;

import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;
import androidx.compose.animation.core.SpringSpec;
import androidx.compose.ui.geometry.Offset;
import shorts.state.ShortsPlaybackProgress;

/**
 * Reads the state on every call. Selector 0 returns its Offset (Java cannot name Offset's box-impl), and any
 * other selector returns whether the ad can be skipped.
 */
public final class k0_2 implements Function0 {
    public final int a;
    public final State b;

    public k0_2(State state, int selector) {
        this.a = selector;
        this.b = state;
    }

    @Override
    public final Object invoke() {
        State state = this.b;
        switch (this.a) {
            case 0:
                SpringSpec spec = SelectionMagnifierKt.getMagnifierSpringSpec();
                return (Offset) state.getValue();
            default:
                return ((ShortsPlaybackProgress) state.getValue()).getAdCanSkip();
        }
    }
}
