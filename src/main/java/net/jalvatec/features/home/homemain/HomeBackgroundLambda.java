package net.jalvatec.features.home.homemain;

import androidx.compose.runtime.h;
import androidx.compose.runtime.h3_2;

import functions.ComposeFunction2;
import functions.ZeroArgFunction;

import app.result2.UnitValue;

/**
 * Re-invokes BottomNavigationOverlay with its captured visibility, enabled state, modifier and
 * click action.
 */
public final class HomeBackgroundLambda implements ComposeFunction2 {
    public final boolean isVisible;
    public final boolean isEnabled;
    public final androidx.compose.ui.g_2 modifier;
    public final ZeroArgFunction onClick;

    public HomeBackgroundLambda(boolean isVisible, boolean isEnabled, androidx.compose.ui.g_2 modifier, ZeroArgFunction onClick, int i) {
        this.isVisible = isVisible;
        this.isEnabled = isEnabled;
        this.modifier = modifier;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        h composer = (h) composerArg;
        ((Integer) changedArg).getClass();
        // The flags always come from the constant 1; the caller's value is only type-checked.
        int flags = h3_2.b(1);
        HomeScreenKt.BottomNavigationOverlay(this.isVisible, this.isEnabled, this.modifier, this.onClick, composer, flags);
        return UnitValue.a;
    }
}
