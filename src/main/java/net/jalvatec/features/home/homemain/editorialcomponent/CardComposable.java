/*
 * Captures a title, modifier, style, duration and extra changed bits. Each time Compose invokes
 * it, it calls EditorialComponents.titleText with them and a flag mask built from those bits.
 */
package net.jalvatec.features.home.homemain.editorialcomponent;

public final class CardComposable implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final androidx.compose.ui.Modifier modifier;
    public final f1.e0_2 style;
    public final long duration;
    public final int changedBits;

    public CardComposable(String title, androidx.compose.ui.Modifier modifier,
                          f1.e0_2 style, long duration, int changedBits) {
        this.title = title;
        this.modifier = modifier;
        this.style = style;
        this.duration = duration;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object o1) {
        androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
        ((Integer) o1).intValue();
        int changed = 1;
        // The captured bits are ORed onto 1, so the low bit is always set whatever changedBits
        // holds. For example, changedBits 6 gives 7 before updateChangedFlags runs.
        changed |= this.changedBits;
        int j = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed);
        EditorialComponents.titleText(this.title, this.modifier, this.style, this.duration, composer1, j);
        return kotlin.Unit.INSTANCE;
    }
}
