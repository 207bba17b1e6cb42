package net.jalvatec.features.kid.home.parentalbottomsheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dw.ComposeFunction2;
import dw.ComposeFunction3;
import dw.ZeroArgFunction;

import app.parental.ParentalBottomSheetModel;

import app.result2.UnitValue;

/**
 * Restart lambda for KidsParentalBottomSheetScreenKt.rtlContainer. $verificationState holds the
 * ParentalBottomSheetModel, not a VerificationState.
 */
public final class ParentalSheetTitleLambda implements ComposeFunction2 {
    public final ParentalBottomSheetModel $verificationState;
    public final String $title;
    public final ZeroArgFunction $onClose;
    public final ComposeFunction3 $screenState;
    public final int $verification;

    public ParentalSheetTitleLambda(ParentalBottomSheetModel parentalBottomSheetModel, String str, ZeroArgFunction zeroArgFunction, ComposeFunction3 composeFunction3, int i) {
        this.$verificationState = parentalBottomSheetModel;
        this.$title = str;
        this.$onClose = zeroArgFunction;
        this.$screenState = composeFunction3;
        this.$verification = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is ORed onto the stored $verification value; all other bits pass through
        // unchanged.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.$verification | 1);
        KidsParentalBottomSheetScreenKt.rtlContainer(this.$verificationState, this.$title, this.$onClose, this.$screenState, composer, flags);
        return UnitValue.INSTANCE;
    }
}
