/*
 * Replays the RTLContainer call for a sheet when Compose restarts that scope. It keeps the sheet
 * model, title, close callback, the Function4 slot content and the caller's changed mask, and
 * passes them on in that order.
 */
package net.jalvatec.features.kid.home.parentalbottomsheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.Unit;

import app.parental.ParentalBottomSheetModel;


public final class ParentalSheetTitleLambda implements Function2 {
    /**
     * Holds the ParentalBottomSheetModel, not a VerificationState, despite the name.
     */
    public final ParentalBottomSheetModel $verificationState;
    public final String $title;
    public final Function0 $onClose;
    public final Function4 $screenState;
    /**
     * The caller's changed mask.
     */
    public final int $verification;

    public ParentalSheetTitleLambda(ParentalBottomSheetModel parentalBottomSheetModel, String title, Function0 onClose, Function4 composeFunction3, int changed) {
        this.$verificationState = parentalBottomSheetModel;
        this.$title = title;
        this.$onClose = onClose;
        this.$screenState = composeFunction3;
        this.$verification = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // For example, a mask of 2 becomes 3 before updateChangedFlags, forcing the container to
        // run.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.$verification | 1);
        KidsParentalBottomSheetScreenKt.RTLContainer(this.$verificationState, this.$title, this.$onClose, this.$screenState, composer, flags);
        return Unit.INSTANCE;
    }
}
