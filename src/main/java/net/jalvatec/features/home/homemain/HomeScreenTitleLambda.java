/*
 * Renders ProfileAvatar with a click callback and a title captured at construction, recomputing
 * flags from the constant 1 on each call.
 */
package net.jalvatec.features.home.homemain;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;



public final class HomeScreenTitleLambda implements Function2 {
    public final Function0 onClick;
    public final String title;

    public HomeScreenTitleLambda(int i, Function0 onClick, String title) {
        this.onClick = onClick;
        this.title = title;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The changed value passed to invoke is only cast to Integer, and the flags never depend
        // on it.
        HomeScreenKt.ProfileAvatar(this.onClick, this.title, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
