package net.jalvatec.features.kid.home.parentalbottomsheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dw.ComposeFunction2;
import dw.ZeroArgFunction;

import app.parental.ParentalItem;

import app.result2.UnitValue;

/**
 * Restart lambda for KidsParentalBottomSheetScreenKt.optionItem; it replays the captured item,
 * enabled flag and action.
 */
public final class ParentalSheetStateLambda implements ComposeFunction2 {
    public final ParentalItem $state;
    public final boolean $enabled;
    public final ZeroArgFunction $onAction;

    public ParentalSheetStateLambda(ParentalItem parentalItem, boolean z, ZeroArgFunction zeroArgFunction, int i) {
        this.$state = parentalItem;
        this.$enabled = z;
        this.$onAction = zeroArgFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Fixed at 1. The second argument is only checked to be a non-null Integer.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        KidsParentalBottomSheetScreenKt.optionItem(this.$state, this.$enabled, this.$onAction, composer, flags);
        return UnitValue.INSTANCE;
    }
}
