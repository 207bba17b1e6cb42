/*
 * Compose slot that draws one text-based element: kind 0 renders the kids bottom sheet summary
 * section, and any other kind renders the rejected-status text from the UGC videos screen.
 */
package net.jalvatec.features.kid.collection.bottomsheet;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;


import net.jalvatec.features.ugcvideos.UGCVideosScreenKt;


public final class BottomSheetSwitchLambda implements Function2 {

    public final int kind;

    public final String text;


    /**
     * Argument order is text, flags, kind; only kind and text are kept.
     */
    public BottomSheetSwitchLambda(String text, int flags, int kind) {
        this.kind = kind;
        this.text = text;
    }


    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        ((Integer) changedObject).getClass();

        // Any non-zero kind, including a negative one, takes the default branch.
        switch (kind) {
            case 0:
                KidsBottomSheetScreenKt.summarySection(this.text, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                UGCVideosScreenKt.RejectedStatusText(this.text, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(1));
        }

        return Unit.INSTANCE;
    }
}
