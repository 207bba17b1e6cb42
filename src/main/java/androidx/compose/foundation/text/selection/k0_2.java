package androidx.compose.foundation.text.selection;

import androidx.compose.runtime.e3_2;
import functions.ZeroArgFunction;
import geometry.PackedOffset;
import shorts.state.ShortsPlaybackProgress;

/**
 * Reads the state on every call. Selector 0 wraps the packed offset in a new PackedOffset, and any
 * other selector returns whether the ad can be skipped.
 */
public final class k0_2 implements ZeroArgFunction {
    public final int a;
    public final e3_2 b;

    public k0_2(e3_2 state, int i) {
        this.a = i;
        this.b = state;
    }

    @Override
    public final Object invoke() {
        e3_2 state = this.b;
        switch (this.a) {
            case 0:
                androidx.compose.animation.core.l_2 spec = l0_2.a;
                return new PackedOffset(((PackedOffset) state.getValue()).packedValue);
            default:
                return ((ShortsPlaybackProgress) state.getValue()).adCanSkip;
        }
    }
}
