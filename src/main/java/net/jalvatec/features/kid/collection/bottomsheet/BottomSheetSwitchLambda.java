package net.jalvatec.features.kid.collection.bottomsheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;

import dw.p_2;

import net.jalvatec.features.ugcvideos.UGCVideosScreenKt;

import app.result2.q_2;

/**
 * Kind 0 draws summarySection; every other kind draws RejectedStatusText with the same text. The
 * changed argument must be a non-null Integer.
 */
public final class BottomSheetSwitchLambda implements p_2 {

    public final int kind;

    public final String text;


    public BottomSheetSwitchLambda(String text, int flags, int kind) {
        this.kind = kind;
        this.text = text;
    }


    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        ((Integer) changedObject).getClass();

        switch (kind) {
            case 0:
                KidsBottomSheetComponents.summarySection(this.text, (Composer) composerObject, h3_2.b(1));
                break;
            default:
                UGCVideosScreenKt.RejectedStatusText(this.text, (Composer) composerObject, h3_2.b(1));
        }

        return q_2.a;
    }
}
