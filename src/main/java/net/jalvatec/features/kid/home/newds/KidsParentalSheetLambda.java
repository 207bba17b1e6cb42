/*
 * Captures one ParentalBottomSheet call so Compose can replay it on restart: the sheet model,
 * enabled flag, pin, forgot-pin callback, slot content, the two Function1 callbacks and the view
 * model. invoke casts its first argument to the Composer, checks that the second is a non-null
 * Integer, and forwards every field in order, followed by the flags and a final 0.
 */
package net.jalvatec.features.kid.home.newds;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.jalvatec.kmp.editorial.presentation.homekids.KidsParentalBottomSheetViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import app.parental.ParentalBottomSheetModel;


/**
 * Restart lambda for KidsParentalBottomSheetKt.ParentalBottomSheet. Arguments are forwarded
 * in constructor order, so the two Function1 callbacks (pin change, then toggle) must not be
 * swapped.
 */
public final class KidsParentalSheetLambda implements Function2 {
    public final ParentalBottomSheetModel $state;
    /**
     * Sent as the second and third arguments, in the same positions as in the constructor.
     */
    public final boolean $isEnabled;
    public final String $pin;
    public final Function0 $onForgotPin;
    public final Function2 $content;
    public final Function1 $onPinChanged;
    public final Function1 $onToggle;
    public final KidsParentalBottomSheetViewModel $viewModel;

    public KidsParentalSheetLambda(ParentalBottomSheetModel parentalBottomSheetModel, boolean isEnabled, String pin, Function0 onForgotPin, Function2 content, Function1 onPinChanged, Function1 onToggle, KidsParentalBottomSheetViewModel kidsParentalBottomSheetViewModel, int changed) {
        this.$state = parentalBottomSheetModel;
        this.$isEnabled = isEnabled;
        this.$pin = pin;
        this.$onForgotPin = onForgotPin;
        this.$content = content;
        this.$onPinChanged = onPinChanged;
        this.$onToggle = onToggle;
        this.$viewModel = kidsParentalBottomSheetViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags are built from the constant 1 alone, so the replay is marked forced and
        // carries no other change bits.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        // The Composer comes from the restart call, not from the composition that created this
        // object.
        KidsParentalBottomSheetKt.ParentalBottomSheet(this.$state, this.$isEnabled, this.$pin, this.$onForgotPin, this.$content, this.$onPinChanged, this.$onToggle, this.$viewModel, composer, flags, 0);
        return Unit.INSTANCE;
    }
}
