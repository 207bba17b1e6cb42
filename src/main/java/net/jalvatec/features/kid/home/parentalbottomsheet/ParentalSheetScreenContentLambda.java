/*
 * Captures one ParentalBottomSheetContent call so Compose can replay it on restart. It keeps the
 * sheet model, verification state, title, close, pin and confirm callbacks, the Function4 slot
 * content and the caller's changed mask. invoke forwards them in order with the Composer it is
 * given and the stored mask with bit 0 set.
 */
package net.jalvatec.features.kid.home.parentalbottomsheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.jalvatec.kmp.editorial.presentation.homekids.VerificationState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.Unit;

import app.parental.ParentalBottomSheetModel;


/**
 * Restart lambda for KidsParentalBottomSheetScreenKt.parentalBottomSheetContent. Here the slot
 * content is the option click, a Function4 as the composable takes it (a Function5 in the newds variant).
 */
public final class ParentalSheetScreenContentLambda implements Function2 {
    public final ParentalBottomSheetModel $state;
    public final VerificationState $verificationState;
    public final String $title;
    public final Function0 $onClose;
    /**
     * The Function4 slot content, passed as the fifth argument.
     */
    public final Function4 $screenState;
    public final Function1 $onPin;
    public final Function0 $onConfirm;
    /**
     * The caller's changed mask, whatever its name suggests.
     */
    public final int $verification;

    public ParentalSheetScreenContentLambda(ParentalBottomSheetModel parentalBottomSheetModel, VerificationState verificationState, String title, Function0 onClose, Function4 composeFunction3, Function1 onPin, Function0 onConfirm, int changed) {
        this.$state = parentalBottomSheetModel;
        this.$verificationState = verificationState;
        this.$title = title;
        this.$onClose = onClose;
        this.$screenState = composeFunction3;
        this.$onPin = onPin;
        this.$onConfirm = onConfirm;
        this.$verification = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // For example, a mask of 8 becomes 9 before updateChangedFlags, marking the replay as
        // forced. The Integer argument above is only unboxed.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.$verification | 1);
        // The order follows the constructor; the two Function0 callbacks, close and confirm, sit
        // in the fourth and seventh positions.
        KidsParentalBottomSheetScreenKt.ParentalBottomSheetContent(this.$state, this.$verificationState, this.$title, this.$onClose, this.$screenState, this.$onPin, this.$onConfirm, composer, flags);
        return Unit.INSTANCE;
    }
}
