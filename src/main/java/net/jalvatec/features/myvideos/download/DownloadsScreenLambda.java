/*
 * Holds the arguments of one download row so Compose can recompose it. invoke casts the first
 * argument to the Composer, calls DownloadsScreenKt.DownloadItem with the stored download, flags
 * and callbacks, and returns Unit.
 */
package net.jalvatec.features.myvideos.download;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;



import net.jalvatec.domain.download.model.Download;

public final class DownloadsScreenLambda implements Function2 {

    public final Function2 onChange;
    public final boolean isExpanded;
    public final Function0 onCancel;
    public final boolean isEnabled;
    public final Function1 onSelect;
    public final Function2 onAction;
    public final Download download;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The mask 1769472 | 1 evaluates to 1769473 and is fixed, so the same flags reach
        // updateChangedFlags on every replay.
        DownloadsScreenKt.DownloadItem(this.download, this.isExpanded, this.isEnabled, this.onAction, this.onSelect, this.onCancel, this.onChange, composer, RecomposeScopeImplKt.updateChangedFlags(1769472 | 1));
        return Unit.INSTANCE;
    }

    /**
     * Fields are assigned by name, so their declaration order does not affect the call in invoke.
     */
    public DownloadsScreenLambda(Download download, boolean isExpanded, boolean isEnabled, Function2 onAction, Function1 onSelect, Function0 onCancel, Function2 onChange, int changed) {
        this.isExpanded = isExpanded;
        this.isEnabled = isEnabled;
        this.onAction = onAction;
        this.download = download;
        this.onSelect = onSelect;
        this.onCancel = onCancel;
        this.onChange = onChange;
    }
}
