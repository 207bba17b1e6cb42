/*
 * Replays KidsChannelsUi.ChannelHeader with the captured title, subtitle, description and modifier
 * on restart, passing the three strings in their constructor order.
 */
package net.jalvatec.features.kids.space;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;


public final class ChannelTextLambda implements Function2 {
    public final String $title;
    public final String $subtitle;
    public final String $description;
    public final Modifier $modifier;

    public ChannelTextLambda(String title, String subtitle, String description, Modifier modifier, int changed) {
        this.$title = title;
        this.$subtitle = subtitle;
        this.$description = description;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags are built from 1 alone, so the replayed header is marked forced. The Integer
        // argument is only checked for null.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        KidsChannelsUi.ChannelHeader(this.$title, this.$subtitle, this.$description, this.$modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
