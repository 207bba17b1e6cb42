/*
 * Replays a WatchedVideosBottomSheet call with the stored visibility, sheet state, int value and
 * dismiss callback, using the Composer supplied at invoke time.
 */
package net.jalvatec.features.watchedvideos;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;



public final class WatchedVideosSheetContent2 implements Function2 {
    public final boolean $isVisible;
    public final SheetState $sheetState;
    /**
     * Passed to the sheet as its third ordinary argument, not as the composer flags; the flags are
     * computed from a fixed constant.
     */
    public final int $$changed;
    public final Function0 $onDismiss;

    /**
     * The final int parameter is not stored.
     */
    public WatchedVideosSheetContent2(boolean isVisible, SheetState sheetState, int changed, Function0 onDismiss, int i2) {
        this.$isVisible = isVisible;
        this.$sheetState = sheetState;
        this.$$changed = changed;
        this.$onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        WatchedVideosScreenKt.WatchedVideosBottomSheet(
                this.$isVisible,
                this.$sheetState,
                this.$$changed,
                this.$onDismiss,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(3073));
        return Unit.INSTANCE;
    }
}
