/*
 * Keeps the arguments of the in-progress download view so Compose can redraw it. invoke casts its
 * first argument to the Composer and calls DownloadStateViewKt.ShowDownloadingProgress with the
 * stored download, label, checked flag and change callback.
 */
package net.jalvatec.features.myvideos.download.downloadcomponent;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;



import net.jalvatec.domain.download.model.Download;

public final class DownloadLabelLambda implements Function2 {
    public final Download download;
    public final boolean isChecked;
    public final String label;
    public final Function1 onChange;
    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The stored changed value with bit 0 set becomes the mask; for example, 2 becomes 3
        // before updateChangedFlags adjusts it.
        DownloadStateViewKt.ShowDownloadingProgress(this.download, this.label, this.isChecked, this.onChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }

    public DownloadLabelLambda(Download download, String label, boolean isChecked, Function1 onChange, int changed) {
        this.download = download;
        this.label = label;
        this.isChecked = isChecked;
        this.onChange = onChange;
        this.changed = changed;
    }
}
