package app.product.tag;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import androidx.compose.ui.g_2;

import app.functions.ComposeFunction2;
import app.functions.ZeroArgFunction;

import app.result2.UnitValue;

public final class ModifierContentLambda implements ComposeFunction2 {
    public final g_2 modifier;
    public final ZeroArgFunction onClick;
    public final int flags;
    public final int changed;


    /**
     * The third argument is stored as changed and the fourth as flags.
     */
    public ModifierContentLambda(g_2 composeModifier, ZeroArgFunction composeFunction, int i, int mask) {
        this.modifier = composeModifier;
        this.onClick = composeFunction;
        this.changed = i;
        this.flags = mask;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        // Bit 0 is always set before h3_2.b, e.g. changed 4 becomes 5.
        int i = this.changed | 0x1;
        int c = h3_2.b(i);
        ProductTagScreenKt.ProductTagRetryBox(this.modifier, this.onClick, composer, c, this.flags);
        return UnitValue.INSTANCE;
    }
}
