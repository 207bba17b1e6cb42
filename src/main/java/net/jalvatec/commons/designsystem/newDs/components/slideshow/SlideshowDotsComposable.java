/*
 * Calls SlideBulletsKt.SlideBullets with a captured dot count, selected index and spacing whenever
 * it is invoked with a Composer. No modifier is stored, so Modifier.Companion is always passed.
 * The captured changedFlags, with bit 0 forced on, is routed through updateChangedFlags.
 */
package net.jalvatec.commons.designsystem.newDs.components.slideshow;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;


public final class SlideshowDotsComposable implements Function2 {
    public final int dotCount;
    public final int selectedDot;
    public final float dotSpacing;
    public final int changedFlags;
    public final int changedFlags1;

    public SlideshowDotsComposable(int dotCount, int selectedDot, float dotSpacing, int changedFlags, int changedFlags1) {
        this.dotCount = dotCount;
        this.selectedDot = selectedDot;
        this.dotSpacing = dotSpacing;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // For example, a captured changedFlags of 8 gives 9 here. changedFlags1 is forwarded as
        // captured.
        int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        SlideBulletsKt.SlideBullets(dotCount, selectedDot, Modifier.Companion, dotSpacing, composer, updatedChangedFlags, changedFlags1);
        return Unit.INSTANCE;
    }
}
