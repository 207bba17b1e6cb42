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
    public final boolean isStart;
    public final ResolvedTextDirection direction;
    public final TextFieldSelectionManager selectionManager;
    public final int flags;

    public y0_2(boolean isStart, ResolvedTextDirection direction,
                TextFieldSelectionManager selectionManager, int flags) {
        this.isStart = isStart;
        this.direction = direction;
        this.selectionManager = selectionManager;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on before the captured flags go through updateChangedFlags. The other bits are kept
        // as captured.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        TextFieldSelectionManagerKt.TextFieldSelectionHandle(this.isStart, this.direction, this.selectionManager, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
