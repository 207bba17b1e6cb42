/*
 * Replays SliderKt.CountdownUnit with a captured int and String and a bare mask of 1 whenever
 * Compose invokes it.
 */
package net.jalvatec.features.home.homemain.editorialcomponent;

public final class SliderTitleComposable implements kotlin.jvm.functions.Function2 {
    public final int index;
    public final String title;

    /**
     * The constructor takes index first and title last, with an int between them.
     */
    public SliderTitleComposable(int index, int i, String title) {
        this.index = index;
        this.title = title;
    }

    @Override
    public final Object invoke(Object composer, Object o1) {
        androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
        ((Integer) o1).intValue();
        int changed = 1;
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed);
        // index and title reach CountdownUnit in that order, ahead of the composer and the flags.
        SliderKt.CountdownUnit(this.index, this.title, composer1, updatedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
