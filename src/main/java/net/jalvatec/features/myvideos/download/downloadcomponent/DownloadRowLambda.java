/*
 * Keeps the arguments of DownloadStateViewKt.ShowDownloadFailed so Compose can redraw that view.
 * It stores the same four values as DownloadActionLambda and makes the same call.
 */
package net.jalvatec.features.myvideos.download.downloadcomponent;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;



import net.jalvatec.domain.download.model.Download;

public final class DownloadRowLambda implements Function2 {

    public final int changed;
    public final Download download;
    public final boolean isVisible;
    public final Function1 onClick;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The first argument must be a Composer or the cast fails; the mask is changed | 1, so 6
        // becomes 7.
        DownloadStateViewKt.ShowDownloadFailed(this.download, this.isVisible, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }

    public DownloadRowLambda(Download download, boolean isVisible, Function1 onClick, int changed) {
        this.download = download;
        this.isVisible = isVisible;
        this.onClick = onClick;
        this.changed = changed;
    }
}
