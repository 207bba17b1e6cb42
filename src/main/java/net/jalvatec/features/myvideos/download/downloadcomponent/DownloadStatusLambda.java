/*
 * Keeps the arguments of the paused-download view so Compose can redraw it. invoke casts the first
 * argument to the Composer and calls DownloadStateViewKt.ShowDownloadPaused with the stored
 * download, visibility flag and click callback.
 */
package net.jalvatec.features.myvideos.download.downloadcomponent;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;



import net.jalvatec.domain.download.model.Download;

public final class DownloadStatusLambda implements Function2 {

    public final int changed;
    public final Download download;
    public final boolean isVisible;
    public final Function1 onClick;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // This has the same fields and shape as the failed-download wrappers; only the target view
        // differs. The mask is changed | 1, so 0 becomes 1.
        DownloadStateViewKt.ShowDownloadPaused(this.download, this.isVisible, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }

    public DownloadStatusLambda(Download download, boolean isVisible, Function1 onClick, int changed) {
        this.download = download;
        this.isVisible = isVisible;
        this.onClick = onClick;
        this.changed = changed;
    }
}
