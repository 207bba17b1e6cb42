/*
 * Captures six Strings, two float paddings, a modifier and a click handler for
 * EditorialComponentsKt.EpisodeCard, and replays that call when Compose invokes it. The call uses
 * a mask of 1 through updateChangedFlags and 0 as the last int.
 */
package net.jalvatec.features.home.homemain.editorialcomponent;

public final class TextListComposable implements kotlin.jvm.functions.Function2 {
    /**
     * This class targets EditorialComponentsKt.EpisodeCard, unlike ImageComposable, whose
     * EpisodeCard lives in EditorialListKt2. The two take different argument lists.
     */
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    public final String fifth;
    public final String sixth;
    public final float paddingStart;
    public final float paddingEnd;
    public final androidx.compose.ui.Modifier modifier;
    public final kotlin.jvm.functions.Function0 onClick;

    public TextListComposable(String first, String second, String third, String fourth, String fifth,
                              String sixth, float paddingStart, float paddingEnd,
                              androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 onClick,
                              int changed) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.modifier = modifier;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composer, Object o1) {
        androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
        ((Integer) o1).intValue();
        int changed = 1;
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed);
        // Six Strings and two floats are passed by position, and the compiler checks none of their
        // order. The constructor's parameter order must therefore match EpisodeCard's exactly.
        EditorialComponentsKt.EpisodeCard(this.first, this.second, this.third, this.fourth, this.fifth, this.sixth, this.paddingStart, this.paddingEnd, this.modifier, this.onClick, composer1, updatedFlags, 0);
        return kotlin.Unit.INSTANCE;
    }
}
