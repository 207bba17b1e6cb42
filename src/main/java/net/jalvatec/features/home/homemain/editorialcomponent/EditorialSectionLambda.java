/*
 * Replays AdsBannerKt.AdsBanner with a captured AdsDataModel, two callbacks and a modifier each
 * time Compose invokes it. It uses a bare mask of 1 through updateChangedFlags and 0 as the
 * trailing int argument.
 */
package net.jalvatec.features.home.homemain.editorialcomponent;

public final class EditorialSectionLambda implements kotlin.jvm.functions.Function2 {
    public final app.ads.AdsDataModel state;
    public final kotlin.jvm.functions.Function0 onAction;
    /**
     * Takes one argument, unlike onAction, which takes none. AdsBanner receives onAction first and
     * this one second.
     */
    public final kotlin.jvm.functions.Function1 onItemClick;
    public final androidx.compose.ui.Modifier modifier;

    public EditorialSectionLambda(app.ads.AdsDataModel state, kotlin.jvm.functions.Function0 onAction,
                                  kotlin.jvm.functions.Function1 onItemClick, androidx.compose.ui.Modifier modifier, int changed) {
        this.state = state;
        this.onAction = onAction;
        this.onItemClick = onItemClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object o1) {
        androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
        ((Integer) o1).intValue();
        int changed = 1;
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed);
        // state, onAction, onItemClick and modifier are passed in constructor order. Only their
        // differing types keep a reordering from compiling.
        AdsBannerKt.AdsBanner(this.state, this.onAction, this.onItemClick, this.modifier, composer1, updatedFlags, 0);
        return kotlin.Unit.INSTANCE;
    }
}
