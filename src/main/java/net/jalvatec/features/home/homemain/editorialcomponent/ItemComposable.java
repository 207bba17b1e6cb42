/*
 * Replays EditorialListKt.EditorialList with a captured item, title, click handler and
 * AdsCallbacks value. It uses the same fixed mask 385 as mode 0 of AnalyticsComposable, run
 * through updateChangedFlags.
 */
package net.jalvatec.features.home.homemain.editorialcomponent;

public final class ItemComposable implements kotlin.jvm.functions.Function2 {
    public final yy.b_2 item;
    public final String title;
    public final kotlin.jvm.functions.Function0 onClick;
    public final editorial.adapter.AdsCallbacks theme;

    public ItemComposable(yy.b_2 item, String title, kotlin.jvm.functions.Function0 onClick,
                          editorial.adapter.AdsCallbacks theme, int i) {
        this.item = item;
        this.title = title;
        this.onClick = onClick;
        this.theme = theme;
    }

    @Override
    public final Object invoke(Object composer, Object o1) {
        // The Composer cast and the unboxing below throw ClassCastException if Compose passes
        // other types. The int itself is not used.
        androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
        ((Integer) o1).intValue();
        int changed = 385;
        int j = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed);
        EditorialListKt.EditorialList(this.item, this.title, this.onClick, this.theme, composer1, j);
        return kotlin.Unit.INSTANCE;
    }
}
