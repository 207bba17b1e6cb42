package net.jalvatec.features.watchedvideos;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;

import functions.ComposeFunction2;
import functions.ZeroArgFunction;

import app.result2.UnitValue;

/**
 * Repeats WatchedVideosBottomSheet. $$changed is passed as an ordinary third argument, and the
 * flag argument is fixed at 3073.
 */
public final class WatchedVideosSheetContent2 implements ComposeFunction2 {
    public final boolean $isVisible;
    public final SheetState $sheetState;
    public final int $$changed;
    public final ZeroArgFunction $onDismiss;

    public WatchedVideosSheetContent2(boolean z, SheetState sheetState, int i, ZeroArgFunction zeroArgFunction, int i2) {
        this.$isVisible = z;
        this.$sheetState = sheetState;
        this.$$changed = i;
        this.$onDismiss = zeroArgFunction;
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
                h3_2.b(3073));
        return UnitValue.INSTANCE;
    }
}
