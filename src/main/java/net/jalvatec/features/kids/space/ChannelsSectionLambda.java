/*
 * Replays KidsChannelsUi.ChannelsStatusContent with the captured subtitle, list, select callback,
 * the two booleans, the retry callback, the modifier and the caller's changed mask when Compose
 * restarts that scope.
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


public final class ChannelsSectionLambda implements Function2 {
    public final String $subtitle;
    public final List $section;
    public final Function1 $onSelect;
    public final boolean $withRetry;
    /**
     * The constructor's last boolean, sent fifth right after $withRetry, so the two must not be
     * swapped.
     */
    public final boolean $withRetry$inlined;
    public final Function0 $onRetry;
    public final Modifier $modifier;
    public final int $$changed;

    /**
     * The mask comes first in the constructor, but the call below passes the subtitle first and
     * the modifier last.
     */
    public ChannelsSectionLambda(int changed, Modifier modifier, Function0 onRetry, Function1 onSelect, String subtitle, List list, boolean withRetry, boolean z2) {
        this.$subtitle = subtitle;
        this.$section = list;
        this.$onSelect = onSelect;
        this.$withRetry = withRetry;
        this.$withRetry$inlined = z2;
        this.$onRetry = onRetry;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // For example, a stored mask of 6 becomes 7 before updateChangedFlags, marking the call as
        // forced. The Integer argument above is only checked for null.
        KidsChannelsUi.ChannelsStatusContent(this.$subtitle, this.$section, this.$onSelect, this.$withRetry, this.$withRetry$inlined, this.$onRetry, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
