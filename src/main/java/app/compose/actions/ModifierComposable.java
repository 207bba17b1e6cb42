/*
 * Function2 that redraws one of two Modifier-only composables with a given Composer. Kind 0 draws
 * the profile section separator, and any other kind draws the content surface.
 */
package app.compose.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;


import tb.ContentSurfaceKt;

public final class ModifierComposable implements Function2 {
    public final Modifier modifier;

    public final int kind;

    public ModifierComposable(Modifier modifier, int trailingMask, int kind) {
        this.kind = kind;
        this.modifier = modifier;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        int i;
        switch (kind) {
            default: {
                // The mask handed on is always updateChangedFlags(1), the same in both branches,
                // so nothing besides the modifier has to be carried between calls.
                i = RecomposeScopeImplKt.updateChangedFlags(1);
                ContentSurfaceKt.ContentSurface(modifier, (Composer) composer, i);
                return Unit.INSTANCE;
            }
            case 0: {
                i = RecomposeScopeImplKt.updateChangedFlags(1);
                ProfileSectionsKt.SectionSeparator(modifier, (Composer) composer, i);
                return Unit.INSTANCE;
            }
        }
    }
}
