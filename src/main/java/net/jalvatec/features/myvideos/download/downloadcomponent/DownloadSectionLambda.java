package net.jalvatec.features.myvideos.download.downloadcomponent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import androidx.compose.ui.g_2;

import app.result2.UnitValue;
import app.storage2.StorageState;

import functions.ComposeFunction2;
import functions.ZeroArgFunction;

/**
 * Draws DownloadsScreenHeaderKt.showDownloadsHeader again from the captured modifier, selection
 * mode, count and storage state.
 */
public final class DownloadSectionLambda implements ComposeFunction2 {

    public final int count;
    public final g_2 screenModifier;
    public final StorageState config;
    public final ZeroArgFunction onFirstAction;
    public final boolean isSelectedMode;
    public final ZeroArgFunction onSecondAction;
    public final ZeroArgFunction onThirdAction;
    public final ZeroArgFunction onFourthAction;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The four callbacks are passed by position in first-to-fourth order. Swapping two of
        // these same-typed constructor arguments still compiles but binds the wrong handlers in
        // showDownloadsHeader.
        DownloadsScreenHeaderKt.showDownloadsHeader(this.screenModifier, this.isSelectedMode, this.count, this.config, this.onFirstAction, this.onSecondAction, this.onThirdAction, this.onFourthAction, composer, h3_2.b(1));
        return UnitValue.INSTANCE;
    }

    public DownloadSectionLambda(g_2 screenModifier, boolean isSelectedMode, int count, StorageState config, ZeroArgFunction onFirstAction, ZeroArgFunction onSecondAction, ZeroArgFunction onThirdAction, ZeroArgFunction onFourthAction, int changed) {
        this.screenModifier = screenModifier;
        this.isSelectedMode = isSelectedMode;
        this.count = count;
        this.config = config;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.onFourthAction = onFourthAction;
    }
}
