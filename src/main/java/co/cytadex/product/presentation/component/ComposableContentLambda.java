/*
 * Serves two composables, chosen by the classId each constructor fixes. The constructor taking a
 * text and two callbacks sets 0, so invoke draws DiscountTextField. The constructor taking a List
 * and a PullRefreshState sets 1, so invoke draws UgcVideoList. The shared fields data and extra
 * hold different types per mode and are cast back in invoke, so each constructor's layout must
 * match its branch.
 */
package co.cytadex.product.presentation.component;

import androidx.compose.material.pullrefresh.PullRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import net.jalvatec.features.ugcvideos.UGCVideosScreenKt;

import kotlin.Unit;

public final class ComposableContentLambda implements kotlin.jvm.functions.Function2 {
    public final Object extra;
    public final kotlin.jvm.functions.Function1 callback;
    public final Modifier modifier;
    public final boolean flag;
    // selects which composable this instance forwards to
    public final int classId;
    public final Object data;
    public final int changed;

    /**
     * Mode 1: data holds the List and extra the PullRefreshState, and callback is the single
     * Function1 that UgcVideoList receives.
     */
    public ComposableContentLambda(Modifier modifier, List list, PullRefreshState pullRefreshState, boolean flag, kotlin.jvm.functions.Function1 callback, int changed) {
        this.classId = 1;
        this.modifier = modifier;
        this.data = list;
        this.extra = pullRefreshState;
        this.flag = flag;
        this.callback = callback;
        this.changed = changed;
    }

    /**
     * Mode 0: data holds the text and extra the second Function1, which invoke casts back to
     * Function1 for DiscountTextField.
     */
    public ComposableContentLambda(String text, boolean flag, kotlin.jvm.functions.Function1 callback, kotlin.jvm.functions.Function1 secondCallback, Modifier modifier, int changed) {
        this.classId = 0;
        this.data = text;
        this.flag = flag;
        this.callback = callback;
        this.extra = secondCallback;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedValue) {
        // Only case 0 is explicit. Any other classId, including the 1 set here, reaches
        // UgcVideoList.
        switch (this.classId) {
            case 0:
                // Both branches OR 1 into the stored changed word, so a stored 4 becomes 5.
                // changedValue is not read at all.
                int discountFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DiscountKt.DiscountTextField((String) this.data, this.flag, this.callback, (kotlin.jvm.functions.Function1) this.extra, this.modifier, (Composer) composer, discountFlags);
                return Unit.INSTANCE;
            default:
                int listFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                UGCVideosScreenKt.UgcVideoList(this.modifier, (List) this.data, (PullRefreshState) this.extra, this.flag, this.callback, (Composer) composer, listFlags);
                return Unit.INSTANCE;
        }
    }
}
