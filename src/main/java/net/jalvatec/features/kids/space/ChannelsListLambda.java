/*
 * Replays KidsChannelsUi.ChannelsSection on restart with the captured modifier, title, item list,
 * select callback, the two booleans and the retry callback, in the order the section declares
 * them.
 */
package net.jalvatec.features.kids.space;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import java.util.List;


/**
 * Restart lambda for KidsChannelsUi.ChannelsSection, in its written order, with the two booleans
 * in the caller's order.
 */
public final class ChannelsListLambda implements Function2 {
    public final Modifier $significant;
    public final String $title;
    public final List $items;
    public final Function1 $onSelect;
    /**
     * Passed fifth.
     */
    public final boolean $visible;
    /**
     * Passed sixth, right after $visible, so the two booleans must keep this order.
     */
    public final boolean $withRetry;
    public final Function0 $onRetry;

    /**
     * The constructor order, with the changed mask first, differs from the call order in invoke. A
     * new call site must match these parameters, not the fields.
     */
    public ChannelsListLambda(int changed, Modifier modifier, Function0 onRetry, Function1 onSelect, String title, List list, boolean visible, boolean withRetry) {
        this.$significant = modifier;
        this.$title = title;
        this.$items = list;
        this.$onSelect = onSelect;
        this.$visible = visible;
        this.$withRetry = withRetry;
        this.$onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags come from 1 alone and a 0 follows them.
        KidsChannelsUi.ChannelsSection(this.$significant, this.$title, this.$items, this.$onSelect, this.$visible, this.$withRetry, this.$onRetry, composer, RecomposeScopeImplKt.updateChangedFlags(1), 0);
        return Unit.INSTANCE;
    }
}
