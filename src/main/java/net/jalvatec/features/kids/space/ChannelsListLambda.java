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
 * Restart lambda for KidsChannelsUi.ChannelsSection, which takes the changed flags and composer
 * first and the two booleans last.
 */
public final class ChannelsListLambda implements ComposeFunction2 {
    public final Modifier $significant;
    public final String $title;
    public final List $items;
    public final OneArgFunction $onSelect;
    public final boolean $visible;
    public final boolean $withRetry;
    public final ZeroArgFunction $onRetry;

    public ChannelsListLambda(int i, Modifier modifier, ZeroArgFunction zeroArgFunction, OneArgFunction oneArgFunction, String str, List list, boolean z, boolean z2) {
        this.$significant = modifier;
        this.$title = str;
        this.$items = list;
        this.$onSelect = oneArgFunction;
        this.$visible = z;
        this.$withRetry = z2;
        this.$onRetry = zeroArgFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // $visible and $withRetry keep their constructor order, matching the positions of the
        // loading flag and the LOADING status check in ChannelsListContent.
        KidsChannelsUi.ChannelsSection(RecomposeScopeImplKt.updateChangedFlags(1), composer, this.$significant, this.$onRetry, this.$onSelect, this.$title, this.$items, this.$visible, this.$withRetry);
        return UnitValue.INSTANCE;
    }
}
