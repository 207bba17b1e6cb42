/*
 * A zero-argument action over one MutableState: kind 0 increments an integer counter, and any
 * other kind writes FALSE when DownloadsScreenKt.isInRemoveMode returns true.
 */
package co.cytadex.shorts.presentation.component;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import net.jalvatec.features.myvideos.download.DownloadsScreenKt;

public final class ShortsCounterAction implements Function0 {
    public final int kind;
    public final MutableState state;

    public ShortsCounterAction(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableState mutableState = this.state;
                // Requires the state to hold a Number; the new value is boxed as an Integer, so 4
                // becomes 5.
                mutableState.setValue(Integer.valueOf(((Number) mutableState.getValue()).intValue() + 1));
                return Unit.INSTANCE;
            default:
                MutableState mutableState2 = this.state;
                // An already-off state is not written again.
                if (DownloadsScreenKt.isInRemoveMode(mutableState2)) {
                    mutableState2.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
        }
    }
}
