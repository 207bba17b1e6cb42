/*
 * Keeps the arguments of DownloadStateViewKt.ShowDownloadingProgress so Compose can redraw the
 * in-progress view. It holds the same download, label, checked flag, callback and changed mask as
 * DownloadLabelLambda and makes the same call.
 */
package net.jalvatec.features.myvideos.download.downloadcomponent;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;



import net.jalvatec.domain.download.model.Download;

public final class DownloadTitleLambda implements Function2 {

    public final int changed;
    public final Download download;
    public final boolean isChecked;
    public final String label;
    public final Function1 onChange;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // A stored changed of 8 gives 8 | 1 = 9, the value handed to updateChangedFlags.
        DownloadStateViewKt.ShowDownloadingProgress(this.download, this.label, this.isChecked, this.onChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }

    public DownloadTitleLambda(Download download, String label, boolean isChecked, Function1 onChange, int changed) {
        this.download = download;
        this.label = label;
        this.isChecked = isChecked;
        this.onChange = onChange;
        this.changed = changed;
    }
}
