package net.jalvatec.features.kids.space;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dw.ComposeFunction2;
import dw.OneArgFunction;
import dw.ZeroArgFunction;

import java.util.List;

import app.result2.UnitValue;

/**
 * Restart lambda for KidsChannelsUi.AnimatedChannelsPanel. Unlike the call in
 * ChannelsScreenContent, it passes the captured modifier instead of null.
 */
public final class ChannelsFilterLambda implements ComposeFunction2 {
    public final boolean $enabled;
    public final List $filters;
    public final Modifier $significant;
    public final ZeroArgFunction $onClick;
    public final OneArgFunction $onSelect;

    public ChannelsFilterLambda(boolean z, List list, Modifier modifier, ZeroArgFunction zeroArgFunction, OneArgFunction oneArgFunction, int i) {
        this.$enabled = z;
        this.$filters = list;
        this.$significant = modifier;
        this.$onClick = zeroArgFunction;
        this.$onSelect = oneArgFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flag is fixed at 1, independent of the incoming argument.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        KidsChannelsUi.AnimatedChannelsPanel(this.$enabled, this.$filters, this.$significant, this.$onClick, this.$onSelect, composer, flags);
        return UnitValue.INSTANCE;
    }
}
