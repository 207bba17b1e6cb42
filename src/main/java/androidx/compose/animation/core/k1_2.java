/*
 * Re-invokes one of two composables with the arguments captured at creation. Kind 0 calls
 * Transition.a with the stored value d, and any other kind calls ShortsInfoKt.ProgramTitleRow with
 * a ShortVideo and a Function1.
 */
package androidx.compose.animation.core;


import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import co.cytadex.shorts.presentation.component.ShortsInfoKt;
import shortvideo.model.ShortVideo;

public final class k1_2 implements Function2 {
    public final int b;
    public final Object c;
    public final Object d;
    public final int a;

    /**
     * Argument order differs from field order: first goes to c, changed to b, kind to a and second
     * to d.
     */
    public k1_2(Object first, int changed, int kind, Object second) {
        this.a = kind;
        this.c = first;
        this.d = second;
        this.b = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.a) {
            case 0:
                Transition transition = (Transition) this.c;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Bit 0 is set before updateChangedFlags, so stored flags of 4 become 5. The
                // incoming changedArg is only unboxed.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                transition.a(this.d, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                ShortVideo shortVideo = (ShortVideo) this.c;
                Function1 oneArgFunction = (Function1) this.d;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                ShortsInfoKt.ProgramTitleRow(shortVideo, oneArgFunction, composer2, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
        }
    }
}
