/*
 * Captures an immutable list, title, click handler, AdsCallbacks value and two float paddings. It
 * replays EditorialComponentsKt.EditorialSection with them each time Compose invokes it, using the
 * same fixed mask 1769857 as ContentBlockComposable.
 */
package net.jalvatec.features.home.homemain.editorialcomponent;

public final class ContentRowComposable implements kotlin.jvm.functions.Function2 {
    /**
     * Held as an ImmutableList and passed straight through, unlike ContentBlockComposable, which
     * passes a single item to itemsSection.
     */
    public final kotlinx.collections.immutable.ImmutableList item;
    public final String title;
    public final kotlin.jvm.functions.Function0 onClick;
    public final editorial.adapter.AdsCallbacks theme;
    public final float paddingStart;
    public final float paddingEnd;

    public ContentRowComposable(kotlinx.collections.immutable.ImmutableList item, String title, kotlin.jvm.functions.Function0 onClick,
                                editorial.adapter.AdsCallbacks theme, float paddingStart,
                                float paddingEnd, int changed) {
        this.item = item;
        this.title = title;
        this.onClick = onClick;
        this.theme = theme;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
    }

    @Override
    public final Object invoke(Object composer, Object o1) {
        androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
        ((Integer) o1).intValue();
        int changed = 1769857;
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed);
        // The two floats go in start-then-end order. Because they share a type, swapping them
        // would still compile.
        EditorialComponentsKt.EditorialSection(this.item, this.title, this.onClick, this.theme, this.paddingStart, this.paddingEnd, composer1, updatedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
