/*
 * Keeps the arguments of the failed-download view so Compose can redraw it. invoke casts its first
 * argument to the Composer and calls DownloadStateViewKt.ShowDownloadFailed with the stored
 * download, visibility flag and click callback.
 */
package net.jalvatec.features.myvideos.download.downloadcomponent;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;



import net.jalvatec.domain.download.model.Download;

public final class DownloadActionLambda implements Function2 {

    public final int changed;
    public final Download download;
    public final boolean isVisible;
    public final Function1 onClick;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unlike the screen-level wrappers, the mask comes from the stored changed value with bit
        // 0 set, so changed = 4 becomes 5 before updateChangedFlags.
        DownloadStateViewKt.ShowDownloadFailed(this.download, this.isVisible, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }

    public DownloadActionLambda(Download download, boolean isVisible, Function1 onClick, int changed) {
        this.download = download;
        this.isVisible = isVisible;
        this.onClick = onClick;
        this.changed = changed;
    }
}
