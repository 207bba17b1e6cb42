/*
 * Stores a SlideShowData plus autoPlay, showDots and a Modifier, and calls
 * SlideShowKidsKt.SlideLogo with them when invoked with a Composer. The Integer argument is only
 * type- and null-checked. The flags come from the stored changedFlags with bit 0 forced on, passed
 * through updateChangedFlags.
 */
package net.jalvatec.commons.designsystem.newDs.components.slideshow;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;


public final class SlideshowItemComposable implements Function2 {
    public final SlideShowData state;
    public final boolean autoPlay;
    public final boolean showDots;
    public final Modifier modifier;
    public final int changedFlags;

    public SlideshowItemComposable(SlideShowData state, boolean autoPlay, boolean showDots, Modifier modifier, int changedFlags) {
        this.state = state;
        this.autoPlay = autoPlay;
        this.showDots = showDots;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Example: a stored changedFlags of 4 becomes 5 here. A stored value that is already odd
        // is left as it is.
        int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        SlideShowKidsKt.SlideLogo(state, autoPlay, showDots, modifier, composer, updatedChangedFlags);
        return Unit.INSTANCE;
    }
}
