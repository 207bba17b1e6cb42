/*
 * Forwards to ShortsSettingsKt.SettingsSheet or to FollowedVideosKt.FollowedVideosContent,
 * depending on variant. The action and callback fields keep one type in both cases. target and
 * extra are untyped and cast back in invoke, so a constructor call must pair them with the right
 * variant. The variant comes straight from the caller with no range check.
 */
package co.cytadex.shorts.presentation.player;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.paging.compose.LazyPagingItems;
import kotlinx.coroutines.flow.StateFlow;
import net.jalvatec.features.followedvideos.FollowedVideosKt;

public final class ShortsSectionPairLambda implements Function2 {
    // 0 forwards to the settings sheet, any other value to the followed videos content.
    public final int variant;
    /**
     * Holds a StateFlow for variant 0 and LazyPagingItems for any other value.
     */
    public final Object target;
    public final Function0 action;
    public final Function1 callback;
    /**
     * Holds the Function1 passed as onSelect for variant 0 and a Modifier otherwise.
     */
    public final Object extra;
    public final int changedFlags;

    public ShortsSectionPairLambda(Object target, Function0 action, Function1 callback, Object extra, int changedFlags, int variant) {
        this.variant = variant;
        this.target = target;
        this.action = action;
        this.callback = callback;
        this.extra = extra;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (variant) {
            case 0: {
                StateFlow stateFlow = (StateFlow) target;
                Function1 onSelect = (Function1) extra;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // callback goes in before onSelect, and both are Function1 values, so a swap would
                // still compile.
                ShortsSettingsKt.SettingsSheet(stateFlow, action, callback, onSelect, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                LazyPagingItems pagingItems = (LazyPagingItems) target;
                Modifier modifier = (Modifier) extra;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Any non-zero variant reaches this case; a wrong target type throws
                // ClassCastException at the cast above. The trailing 0 is fixed.
                FollowedVideosKt.FollowedVideosContent(pagingItems, action, callback, modifier, composer, updatedFlags, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
