/*
 * Replays KidsChannelsUi.ChannelGrid with the captured channel list, select callback, modifier and
 * the caller's changed mask when Compose restarts that scope.
 */
package net.jalvatec.features.kids.space;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import java.util.List;


/**
 * Restart lambda for KidsChannelsUi.ChannelGrid. The list held in $customRowThreshold is passed as
 * the grid's first argument.
 */
public final class ChannelsRowLambda implements Function2 {
    /**
     * Despite its name, holds the channel list that the grid takes as its first argument.
     */
    public final List $customRowThreshold;
    public final Function1 $onSelect;
    public final Modifier $modifier;
    public final int $$changed;

    public ChannelsRowLambda(int changed, Modifier modifier, Function1 onSelect, List list) {
        this.$customRowThreshold = list;
        this.$onSelect = onSelect;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // For example, a stored mask of 4 becomes 5 before updateChangedFlags, marking the grid as
        // forced, and a 0 follows the flags.
        KidsChannelsUi.ChannelGrid(this.$customRowThreshold, this.$onSelect, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
        return Unit.INSTANCE;
    }
}
