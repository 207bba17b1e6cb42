/*
 * Wraps BottomNavigationOverlay as a Compose function that redraws it with a visibility flag, an
 * enabled flag, a modifier and a click callback, all captured once at construction.
 */
package net.jalvatec.features.home.homemain;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;



public final class HomeBackgroundLambda implements Function2 {
    public final boolean isVisible;
    public final boolean isEnabled;
    public final androidx.compose.ui.Modifier modifier;
    public final Function0 onClick;

    public HomeBackgroundLambda(boolean isVisible, boolean isEnabled, androidx.compose.ui.Modifier modifier, Function0 onClick, int changed) {
        this.isVisible = isVisible;
        this.isEnabled = isEnabled;
        this.modifier = modifier;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The flags come from the constant 1, so the changed value passed to invoke has no effect
        // beyond its Integer cast.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        // Only the composer and flags follow the four captured values, with no trailing argument.
        HomeScreenKt.BottomNavigationOverlay(this.isVisible, this.isEnabled, this.modifier, this.onClick, composer, flags);
        return Unit.INSTANCE;
    }
}
