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
    public final int selector;
    public final State state;

    public k0_2(State state, int selector) {
        this.selector = selector;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        State state = this.state;
        switch (this.selector) {
            case 0:
                SpringSpec spec = SelectionMagnifierKt.getMagnifierSpringSpec();
                return (Offset) state.getValue();
            default:
                return ((ShortsPlaybackProgress) state.getValue()).getAdCanSkip();
        }
    }
}
