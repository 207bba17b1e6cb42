/*
 * Wraps a call that hides a bottom sheet into a no-argument callback. It holds the coroutine
 * scope, the sheet state and the visibility flag that DownloadsScreenKt.hideRemoveVideoBottomSheet
 * needs.
 */
package net.jalvatec.features.myvideos.download;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;




public final class HideLowStorageSheetAction implements Function0 {
    public final MutableState isSheetVisible;
    public final SheetState sheetState;
    public final CoroutineScope scope;

    @Override
    public final Object invoke() {
        // Nothing happens here beyond delegating, so any animation or state change comes from
        // hideRemoveVideoBottomSheet.
        DownloadsScreenKt.hideRemoveVideoBottomSheet(this.scope, this.sheetState, this.isSheetVisible);
        return Unit.INSTANCE;
    }

    public HideLowStorageSheetAction(CoroutineScope scope, SheetState sheetState, MutableState mutableState) {
        this.scope = scope;
        this.sheetState = sheetState;
        this.isSheetVisible = mutableState;
    }
}
