/*
 * Replays SliderKt.PagerIndicator with a captured index, count and modifier when Compose invokes
 * it. It uses a bare mask of 1 and 0 as the trailing int.
 */
package net.jalvatec.features.home.homemain.editorialcomponent;

public final class SliderComposable implements kotlin.jvm.functions.Function2 {
    public final int index;
    public final int count;
    public final androidx.compose.ui.Modifier modifier;

    /**
     * The constructor takes index, count, an int and then the modifier. Only the modifier's
     * position is checked by its type.
     */
    public SliderComposable(int index, int count, int i,
                            androidx.compose.ui.Modifier modifier) {
        this.index = index;
        this.count = count;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object o1) {
        // The int argument unboxed below is read and ignored, so only its type matters.
        androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
        ((Integer) o1).intValue();
        int changed = 1;
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed);
        // index, count and the flags are all ints, so reordering them still compiles but passes
        // the wrong values.
        SliderKt.PagerIndicator(this.index, this.count, this.modifier, composer1, updatedFlags, 0);
        return kotlin.Unit.INSTANCE;
    }
}
