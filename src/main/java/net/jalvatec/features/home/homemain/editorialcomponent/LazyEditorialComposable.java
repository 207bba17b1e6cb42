/*
 * Stores the arguments of EditorialListKt3.EditorialHeaderRow and replays that call when Compose
 * invokes it. The arguments are a list state, modifier, title, list, two single-argument
 * callbacks, an enabled flag, a click handler and a content lambda. It also keeps two int masks.
 * changedBits feeds the first flag mask, while changedBits2 is passed on unchanged as the last
 * argument.
 */
package net.jalvatec.features.home.homemain.editorialcomponent;

public final class LazyEditorialComposable implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.foundation.lazy.LazyListState listState;
    public final androidx.compose.ui.Modifier modifier;
    public final String title;
    public final kotlinx.collections.immutable.ImmutableList item;
    public final kotlin.jvm.functions.Function1 onItemClick;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function1 onMore;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl content;
    public final int changedBits;
    /**
     * Forwarded untouched as EditorialHeaderRow's final int. changedBits, by contrast, goes
     * through the OR and updateChangedFlags.
     */
    public final int changedBits2;

    public LazyEditorialComposable(androidx.compose.foundation.lazy.LazyListState listState,
                                   androidx.compose.ui.Modifier modifier, String title,
                                   kotlinx.collections.immutable.ImmutableList item, kotlin.jvm.functions.Function1 onItemClick,
                                   boolean enabled, kotlin.jvm.functions.Function0 onClick,
                                   kotlin.jvm.functions.Function1 onMore,
                                   androidx.compose.runtime.internal.ComposableLambdaImpl content,
                                   int changedBits, int changedBits2) {
        this.listState = listState;
        this.modifier = modifier;
        this.title = title;
        this.item = item;
        this.onItemClick = onItemClick;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onMore = onMore;
        this.content = content;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    @Override
    public final Object invoke(Object composer, Object o1) {
        androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
        ((Integer) o1).intValue();
        int changed = 1;
        // The mask is 1 ORed with changedBits. For example, changedBits 4 gives 5 before
        // updateChangedFlags runs.
        changed |= this.changedBits;
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed);
        // content is cast to Function3 here, whereas EditorialCardLambda passes its
        // ComposableLambdaImpl as Function2. onItemClick and onMore are both Function1, so
        // swapping them compiles without error.
        EditorialListKt3.EditorialHeaderRow(this.listState, this.modifier, this.title, this.item, this.onItemClick, this.enabled, this.onClick, this.onMore, (kotlin.jvm.functions.Function3) this.content, composer1, updatedFlags, this.changedBits2);
        return kotlin.Unit.INSTANCE;
    }
}
