/*
 * Holds the arguments of one ParentalSheetContent call so that Compose can run it again when this
 * scope restarts. The constructor captures the sheet model, verification state, title, callbacks,
 * the Function5 slot content and the caller's changed mask. invoke replays the call with the
 * Composer it is handed and with flags rebuilt from that stored mask.
 */
package net.jalvatec.features.kid.home.newds;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.jalvatec.kmp.editorial.presentation.homekids.VerificationState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;
import kotlin.Unit;

import app.parental.ParentalBottomSheetModel;


/**
 * Restart lambda for KidsParentalBottomSheetKt.ParentalSheetContent. Despite its name,
 * $viewModel holds the VerificationState passed second.
 */
public final class KidsParentalScreenLambda implements Function2 {
    public final ParentalBottomSheetModel $state;
    public final VerificationState $viewModel;
    public final String $title;
    public final Function0 $onClose;
    public final Function5 $screenState;
    public final Function1 $onPin;
    public final Function0 $onConfirm;
    /**
     * The caller's changed mask, despite the name. invoke ORs 1 into it before passing it on.
     */
    public final int $verificationMask;

    public KidsParentalScreenLambda(ParentalBottomSheetModel parentalBottomSheetModel, VerificationState verificationState, String title, Function0 onClose, Function5 composeFunction4, Function1 onPin, Function0 onConfirm, int changed) {
        this.$state = parentalBottomSheetModel;
        this.$viewModel = verificationState;
        this.$title = title;
        this.$onClose = onClose;
        this.$screenState = composeFunction4;
        this.$onPin = onPin;
        this.$onConfirm = onConfirm;
        this.$verificationMask = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 0 marks the replayed call as forced; for example, a stored mask of 6 becomes
        // 7 before updateChangedFlags adjusts it. The Integer argument above is only unboxed and
        // its value is not used.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.$verificationMask | 1);
        // Arguments go out in constructor order, with $screenState as the Function5 slot content.
        KidsParentalBottomSheetKt.ParentalSheetContent(this.$state, this.$viewModel, this.$title, this.$onClose, this.$screenState, this.$onPin, this.$onConfirm, composer, flags);
        return Unit.INSTANCE;
    }
}
