/*
 * Keeps the arguments of the downloads header so Compose can redraw it. invoke casts the first
 * argument to the Composer and calls DownloadsScreenHeaderKt.showDownloadsHeader with the
 * modifier, selection mode, count, storage state and four callbacks, then returns Unit.
 */
package net.jalvatec.features.myvideos.download.downloadcomponent;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.storage2.StorageState;


public final class DownloadSectionLambda implements Function2 {

    public final int count;
    public final Modifier screenModifier;
    public final StorageState config;
    public final Function0 onFirstAction;
    public final boolean isSelectedMode;
    public final Function0 onSecondAction;
    public final Function0 onThirdAction;
    public final Function0 onFourthAction;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The header always gets the fixed mask 1 and a trailing 0 as its last argument; neither
        // depends on the stored fields.
        DownloadsScreenHeaderKt.showDownloadsHeader(this.screenModifier, this.isSelectedMode, this.count, this.config, this.onFirstAction, this.onSecondAction, this.onThirdAction, this.onFourthAction, composer, RecomposeScopeImplKt.updateChangedFlags(1), 0);
        return Unit.INSTANCE;
    }

    /**
     * The four callbacks reach the header in the order first, second, third, fourth, which matches
     * how they are stored.
     */
    public DownloadSectionLambda(Modifier screenModifier, boolean isSelectedMode, int count, StorageState config, Function0 onFirstAction, Function0 onSecondAction, Function0 onThirdAction, Function0 onFourthAction, int changed) {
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
