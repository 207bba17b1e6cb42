package net.jalvatec.features.kid.home.parentalbottomsheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.jalvatec.kmp.editorial.presentation.homekids.VerificationState;

import dw.ComposeFunction2;
import dw.ComposeFunction3;
import dw.OneArgFunction;
import dw.ZeroArgFunction;

import app.parental.ParentalBottomSheetModel;

import app.result2.UnitValue;

/**
 * Restart lambda for KidsParentalBottomSheetScreenKt.parentalBottomSheetContent. Here the slot
 * content is a ComposeFunction3, unlike the ComposeFunction4 taken by the newds variant.
 */
public final class ParentalSheetScreenContentLambda implements ComposeFunction2 {
    public final ParentalBottomSheetModel $state;
    public final VerificationState $verificationState;
    public final String $title;
    public final ZeroArgFunction $onClose;
    public final ComposeFunction3 $screenState;
    public final OneArgFunction $onPin;
    public final ZeroArgFunction $onConfirm;
    public final int $verification;

    public ParentalSheetScreenContentLambda(ParentalBottomSheetModel parentalBottomSheetModel, VerificationState verificationState, String str, ZeroArgFunction zeroArgFunction, ComposeFunction3 composeFunction3, OneArgFunction oneArgFunction, ZeroArgFunction zeroArgFunction2, int i) {
        this.$state = parentalBottomSheetModel;
        this.$verificationState = verificationState;
        this.$title = str;
        this.$onClose = zeroArgFunction;
        this.$screenState = composeFunction3;
        this.$onPin = oneArgFunction;
        this.$onConfirm = zeroArgFunction2;
        this.$verification = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored $verification bits are kept and bit 0 is forced on, e.g. 0 becomes 1 and 2
        // becomes 3. The incoming int is only unboxed.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.$verification | 1);
        KidsParentalBottomSheetScreenKt.parentalBottomSheetContent(this.$state, this.$verificationState, this.$title, this.$onClose, this.$screenState, this.$onPin, this.$onConfirm, composer, flags);
        return UnitValue.INSTANCE;
    }
}
