/*
 * Stores a modifier, a click callback and two int masks, and on each call renders
 * ProductTagRetryBox with them through the given composer.
 */
package app.product.tag;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;



public final class ModifierContentLambda implements Function2 {
    public final Modifier modifier;
    public final Function0 onClick;
    public final int flags;
    public final int changed;


    public ModifierContentLambda(Modifier composeModifier, Function0 onClick, int changed, int mask) {
        this.modifier = composeModifier;
        this.onClick = onClick;
        this.changed = changed;
        this.flags = mask;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        // The stored changed mask gets its lowest bit set before updateChangedFlags, while flags
        // is passed unchanged as the last argument. The incoming int is unboxed but not otherwise
        // used.
        int changedFlags = this.changed | 0x1;
        int c = RecomposeScopeImplKt.updateChangedFlags(changedFlags);
        ProductTagScreenKt.ProductTagRetryBox(this.modifier, this.onClick, composer, c, this.flags);
        return Unit.INSTANCE;
    }
}
