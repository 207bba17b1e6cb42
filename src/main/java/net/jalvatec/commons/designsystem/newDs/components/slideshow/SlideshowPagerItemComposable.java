/*
 * Calls SlideShowKidsKt.SlideItem with a captured SlideShowData and its autoPlay and showDots
 * flags. It uses a fixed mask computed from 3073, whatever Integer invoke receives.
 */
package net.jalvatec.commons.designsystem.newDs.components.slideshow;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;


public final class SlideshowPagerItemComposable implements Function2 {
    public final SlideShowData state;
    public final boolean autoPlay;
    public final boolean showDots;

    public SlideshowPagerItemComposable(SlideShowData state, boolean autoPlay, boolean showDots, int changed) {
        this.state = state;
        this.autoPlay = autoPlay;
        this.showDots = showDots;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // The base mask is the literal 3073 on every call. No captured value or incoming flag
        // changes it.
        int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(3073);
        SlideShowKidsKt.SlideItem(state, autoPlay, showDots, composer, updatedChangedFlags);
        return Unit.INSTANCE;
    }
}
