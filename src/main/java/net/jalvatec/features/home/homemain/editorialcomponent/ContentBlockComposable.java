/*
 * Captures an item, title, click handler, AdsCallbacks value and start and end paddings. On each
 * Compose invocation it calls EditorialComponents.itemsSection with them, using the fixed mask
 * 1769857 run through updateChangedFlags.
 */
package net.jalvatec.features.home.homemain.editorialcomponent;

public final class ContentBlockComposable implements kotlin.jvm.functions.Function2 {
    public final yy.b_2 item;
    public final String title;
    public final kotlin.jvm.functions.Function0 onClick;
    public final editorial.adapter.AdsCallbacks theme;
    public final float paddingStart;
    public final float paddingEnd;

    public ContentBlockComposable(yy.b_2 item, String title, kotlin.jvm.functions.Function0 onClick,
                                  editorial.adapter.AdsCallbacks theme, float paddingStart,
                                  float paddingEnd, int i) {
        this.item = item;
        this.title = title;
        this.onClick = onClick;
        this.theme = theme;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
    }

    @Override
    public final Object invoke(Object composer, Object o1) {
        // A second argument that is not an Integer throws ClassCastException in the unboxing just
        // below. Its value is otherwise unused.
        androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
        ((Integer) o1).intValue();
        int changed = 1769857;
        int j = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed);
        // paddingStart and paddingEnd are both floats passed by position. Reversing them compiles
        // but gives each value to the other parameter.
        EditorialComponents.itemsSection(this.item, this.title, this.onClick, this.theme, this.paddingStart, this.paddingEnd, composer1, j);
        return kotlin.Unit.INSTANCE;
    }
}
