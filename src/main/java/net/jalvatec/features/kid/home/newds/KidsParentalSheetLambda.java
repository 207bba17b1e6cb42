package net.jalvatec.features.kid.home.newds;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.jalvatec.kmp.editorial.presentation.homekids.KidsParentalBottomSheetViewModel;

import dw.ComposeFunction2;
import dw.OneArgFunction;
import dw.ZeroArgFunction;

import app.parental.ParentalBottomSheetModel;

import app.result2.UnitValue;

/**
 * Restart lambda for KidsParentalBottomSheetKt.parentalBottomSheetRoute. Arguments are forwarded
 * in constructor order, so the two OneArgFunction callbacks (pin change, then toggle) must not be
 * swapped.
 */
public final class KidsParentalSheetLambda implements ComposeFunction2 {
    public final ParentalBottomSheetModel $state;
    public final boolean $isEnabled;
    public final String $pin;
    public final ZeroArgFunction $onForgotPin;
    public final ComposeFunction2 $content;
    public final OneArgFunction $onPinChanged;
    public final OneArgFunction $onToggle;
    public final KidsParentalBottomSheetViewModel $viewModel;

    public KidsParentalSheetLambda(ParentalBottomSheetModel parentalBottomSheetModel, boolean z, String str, ZeroArgFunction zeroArgFunction, ComposeFunction2 composeFunction2, OneArgFunction oneArgFunction, OneArgFunction oneArgFunction2, KidsParentalBottomSheetViewModel kidsParentalBottomSheetViewModel, int i) {
        this.$state = parentalBottomSheetModel;
        this.$isEnabled = z;
        this.$pin = str;
        this.$onForgotPin = zeroArgFunction;
        this.$content = composeFunction2;
        this.$onPinChanged = oneArgFunction;
        this.$onToggle = oneArgFunction2;
        this.$viewModel = kidsParentalBottomSheetViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The second argument is only checked to be a non-null Integer and its bits are discarded,
        // so the route always receives just the low flag bit.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        KidsParentalBottomSheetKt.parentalBottomSheetRoute(this.$state, this.$isEnabled, this.$pin, this.$onForgotPin, this.$content, this.$onPinChanged, this.$onToggle, this.$viewModel, composer, flags);
        return UnitValue.INSTANCE;
    }
}
