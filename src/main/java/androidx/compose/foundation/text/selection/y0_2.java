package androidx.compose.foundation.text.selection;

import androidx.compose.ui.text.style.ResolvedTextDirection;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Recomposition lambda that calls TextFieldSelectionHandle again with the captured start flag, direction and
 * manager.
 */
public final class y0_2 implements Function2 {
    public final boolean a;
    public final ResolvedTextDirection b;
    public final TextFieldSelectionManager c;
    public final int d;

    public y0_2(boolean isStart, ResolvedTextDirection direction,
                TextFieldSelectionManager selectionManager, int flags) {
        this.a = isStart;
        this.b = direction;
        this.c = selectionManager;
        this.d = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on before the captured flags go through h3_2.b. The other bits are kept
        // as captured.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.d | 1);
        TextFieldSelectionManagerKt.TextFieldSelectionHandle(this.a, this.b, this.c, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
