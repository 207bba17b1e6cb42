package net.jalvatec.features.kid.home.newds;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.jalvatec.kmp.editorial.presentation.homekids.VerificationState;

import dw.ComposeFunction2;
import dw.ComposeFunction4;
import dw.OneArgFunction;
import dw.ZeroArgFunction;

import app.parental.ParentalBottomSheetModel;

import app.result2.UnitValue;

/**
 * Restart lambda for KidsParentalBottomSheetKt.parentalBottomSheetContent. Despite its name,
 * $viewModel holds the VerificationState passed second.
 */
public final class KidsParentalScreenLambda implements ComposeFunction2 {
    public final ParentalBottomSheetModel $state;
    public final VerificationState $viewModel;
    public final String $title;
    public final ZeroArgFunction $onClose;
    public final ComposeFunction4 $screenState;
    public final OneArgFunction $onPin;
    public final ZeroArgFunction $onConfirm;
    public final int $verificationMask;

    public KidsParentalScreenLambda(ParentalBottomSheetModel parentalBottomSheetModel, VerificationState verificationState, String str, ZeroArgFunction zeroArgFunction, ComposeFunction4 composeFunction4, OneArgFunction oneArgFunction, ZeroArgFunction zeroArgFunction2, int i) {
        this.$state = parentalBottomSheetModel;
        this.$viewModel = verificationState;
        this.$title = str;
        this.$onClose = zeroArgFunction;
        this.$screenState = composeFunction4;
        this.$onPin = oneArgFunction;
        this.$onConfirm = zeroArgFunction2;
        this.$verificationMask = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored mask is merged with bit 0, e.g. a mask of 6 becomes 7. The second argument is
        // unboxed and otherwise ignored.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.$verificationMask | 1);
        KidsParentalBottomSheetKt.parentalBottomSheetContent(this.$state, this.$viewModel, this.$title, this.$onClose, this.$screenState, this.$onPin, this.$onConfirm, composer, flags);
        return UnitValue.INSTANCE;
    }
}
