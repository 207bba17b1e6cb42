/*
 * Replays one of three composables chosen by the mode argument. Mode 0 calls
 * SliderKt.SliderComponent with a list and an AdsCallbacks value. Mode 1 calls
 * KidsBottomSheetScreenKt.labelValueRow with two strings. Any other value calls
 * WatchedVideosScreenKt.RetryErrorState with a modifier and a click handler. Every branch uses a
 * bare mask of 1 through updateChangedFlags.
 */
package net.jalvatec.features.home.homemain.editorialcomponent;

public final class MultiContentComposable implements kotlin.jvm.functions.Function2 {
    /**
     * Unlike the other mode-switching classes here, mode comes from the caller. Nothing at
     * construction ties it to the types stored in first and second.
     */
    public final int mode;
    public final Object first;
    public final Object second;

    /**
     * mode is the third parameter, between the two values. For example, mode 1 must come with two
     * Strings, and mode 2 with a Modifier and a Function0.
     */
    public MultiContentComposable(Object first, int i, int mode, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composer, Object o1) {
        // If mode and the stored values do not match, the casts below throw ClassCastException on
        // the first invocation rather than at construction.
        switch (mode) {
            case 0: {
                kotlinx.collections.immutable.ImmutableList first = (kotlinx.collections.immutable.ImmutableList) this.first;
                editorial.adapter.AdsCallbacks second = (editorial.adapter.AdsCallbacks) this.second;
                androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
                ((Integer) o1).intValue();
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                SliderKt.SliderComponent(first, second, composer1, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                String first = (String) this.first;
                String second = (String) this.second;
                androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
                ((Integer) o1).intValue();
                net.jalvatec.features.kid.collection.bottomsheet.KidsBottomSheetScreenKt.labelValueRow(first, second, composer1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                kotlin.jvm.functions.Function0 second = (kotlin.jvm.functions.Function0) this.second;
                androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
                ((Integer) o1).intValue();
                // The trailing 0 is RetryErrorState's last int argument. The other two branches
                // pass no such extra int.
                net.jalvatec.features.watchedvideos.WatchedVideosScreenKt.RetryErrorState(first, second, composer1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), 0);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
