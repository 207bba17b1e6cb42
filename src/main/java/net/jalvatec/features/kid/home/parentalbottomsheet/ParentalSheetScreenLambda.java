/*
 * Replays one ParentalBottomSheetRoute call when Compose restarts that scope. The constructor
 * stores the sheet model, enabled flag, pin, callbacks, slot content and view model. invoke passes
 * them back in that order with the Composer it receives, flags built from 1, and a final 0.
 */
package net.jalvatec.features.kid.home.parentalbottomsheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.jalvatec.kmp.editorial.presentation.homekids.KidsParentalBottomSheetViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import app.parental.ParentalBottomSheetModel;


public final class ParentalSheetScreenLambda implements Function2 {
    /**
     * The field without a dollar sign holds the ParentalBottomSheetModel, and the boolean below
     * holds the enabled flag.
     */
    public final ParentalBottomSheetModel state;
    public final boolean $state;
    /**
     * The pin string, sent third.
     */
    public final String $str;
    public final Function0 $onForgotPin;
    public final Function2 content;
    public final Function1 $onPinChanged;
    public final Function1 $onToggle;
    public final KidsParentalBottomSheetViewModel $viewModel;

    public ParentalSheetScreenLambda(ParentalBottomSheetModel parentalBottomSheetModel, boolean isEnabled, String pin, Function0 onForgotPin, Function2 content, Function1 onPinChanged, Function1 onToggle, KidsParentalBottomSheetViewModel kidsParentalBottomSheetViewModel, int changed) {
        this.state = parentalBottomSheetModel;
        this.$state = isEnabled;
        this.$str = pin;
        this.$onForgotPin = onForgotPin;
        this.content = content;
        this.$onPinChanged = onPinChanged;
        this.$onToggle = onToggle;
        this.$viewModel = kidsParentalBottomSheetViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 alone is set, so the replay is marked forced whatever the first call reported.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        KidsParentalBottomSheetScreenKt.ParentalBottomSheetRoute(this.state, this.$state, this.$str, this.$onForgotPin, this.content, this.$onPinChanged, this.$onToggle, this.$viewModel, composer, flags, 0);
        return Unit.INSTANCE;
    }
}
