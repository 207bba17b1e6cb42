/*
 * Replays KidsChannelsUi.AnimatedChannelsPanel with the captured enabled flag, filter list,
 * modifier and click and select callbacks when Compose restarts that scope.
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


public final class ChannelsFilterLambda implements Function2 {
    public final boolean $enabled;
    public final List $filters;
    /**
     * Holds the panel's Modifier, passed third.
     */
    public final Modifier $significant;
    public final Function0 $onClick;
    public final Function1 $onSelect;

    public ChannelsFilterLambda(boolean enabled, List list, Modifier modifier, Function0 onClick, Function1 onSelect, int changed) {
        this.$enabled = enabled;
        this.$filters = list;
        this.$significant = modifier;
        this.$onClick = onClick;
        this.$onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        // Unlike the restart classes that take no trailing value, this call ends with a 0 after
        // the flags, and the flags come from 1 alone.
        KidsChannelsUi.AnimatedChannelsPanel(this.$enabled, this.$filters, this.$significant, this.$onClick, this.$onSelect, composer, flags, 0);
        return Unit.INSTANCE;
    }
}
