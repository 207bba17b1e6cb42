/*
 * Replays KidsParentalBottomSheetScreenKt.OptionItem for one ParentalItem with its enabled flag
 * and action callback, using the Composer from the restart call and flags built from the constant
 * 1.
 */
package net.jalvatec.features.kid.home.parentalbottomsheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import app.parental.ParentalItem;


public final class ParentalSheetStateLambda implements Function2 {
    public final ParentalItem $state;
    public final boolean $enabled;
    public final Function0 $onAction;

    public ParentalSheetStateLambda(ParentalItem parentalItem, boolean enabled, Function0 onAction, int changed) {
        this.$state = parentalItem;
        this.$enabled = enabled;
        this.$onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only checked for null by getClass, so these flags do not depend
        // on it.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        KidsParentalBottomSheetScreenKt.OptionItem(this.$state, this.$enabled, this.$onAction, composer, flags);
        return Unit.INSTANCE;
    }
}
