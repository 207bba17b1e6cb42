/*
 * Replays a call to EditorialComponents.bannerItem each time Compose invokes it. The call uses
 * three strings, a modifier, a width, a height and a click handler captured at construction, with
 * the fixed changed mask 3073 run through updateChangedFlags.
 */
package net.jalvatec.features.home.homemain.editorialcomponent;

public final class ComposableTextBlock implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final String subtitle;
    public final String description;
    public final androidx.compose.ui.Modifier modifier;
    public final float width;
    public final float height;
    public final kotlin.jvm.functions.Function0 onClick;

    public ComposableTextBlock(String title, String subtitle, String description,
                               androidx.compose.ui.Modifier modifier, float width, float height,
                               kotlin.jvm.functions.Function0 onClick, int i) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composer, Object o1) {
        // The Composer cast and the unboxing of the int argument just below are the only uses of
        // invoke's parameters besides forwarding the Composer. A non-Integer second argument
        // throws ClassCastException.
        androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
        ((Integer) o1).intValue();
        int changed = 3073;
        int j = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed);
        // title, subtitle and description are all Strings passed by position. Swapping any two in
        // the constructor or here still compiles but hands bannerItem the wrong text.
        EditorialComponents.bannerItem(this.title, this.subtitle, this.description, this.modifier, this.width, this.height, this.onClick, composer1, j);
        return kotlin.Unit.INSTANCE;
    }
}
