/*
 * Calls SlideShowKidsKt.AgeLabel with a captured title and visibility flag, always with
 * Modifier.Companion. The captured changedFlags, with bit 0 forced on, goes through
 * updateChangedFlags.
 */
package net.jalvatec.commons.designsystem.newDs.components.slideshow;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;


public final class SlideshowHeaderComposable implements Function2 {
    public final String title;
    public final boolean visible;
    public final int changedFlags;

    /**
     * The constructor takes changedFlags between title and visible, so a positional call must
     * follow this order, not the field order.
     */
    public SlideshowHeaderComposable(String title, int changedFlags, boolean visible) {
        this.title = title;
        this.visible = visible;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        SlideShowKidsKt.AgeLabel(title, visible, Modifier.Companion, composer, updatedChangedFlags);
        return Unit.INSTANCE;
    }
}
