package androidx.compose.foundation.text.selection;

import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;
import geometry.PackedOffset;
import shorts.state.ShortsPlaybackProgress;

/**
 * Reads the state on every call. Selector 0 wraps the packed offset in a new PackedOffset, and any
 * other selector returns whether the ad can be skipped.
 */
public final class k0_2 implements Function0 {
    public final int a;
    public final State b;

    public k0_2(State state, int i) {
        this.a = i;
        this.b = state;
    }

    @Override
    public final Object invoke() {
        State state = this.b;
        switch (this.a) {
            case 0:
                androidx.compose.animation.core.l_2 spec = l0_2.a;
                return new PackedOffset(((PackedOffset) state.getValue()).packedValue);
            default:
                return ((ShortsPlaybackProgress) state.getValue()).adCanSkip;
        }
    }
}
