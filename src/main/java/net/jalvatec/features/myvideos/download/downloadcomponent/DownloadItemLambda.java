/*
 * Captures every input of DownloadItemKt.DownloadItem so Compose can redraw the item: the
 * download, its status and title, the expansion and enabled flags, the modifier, the elevation and
 * four callbacks. invoke casts the first argument to the Composer and passes the fields in the
 * call's parameter order, together with the stored changed mask.
 */
package net.jalvatec.features.myvideos.download.downloadcomponent;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;



import net.jalvatec.domain.download.model.Download;
import net.jalvatec.domain.download.model.DownloadStatus;

public final class DownloadItemLambda implements Function2 {

    public final float elevation;
    public final int changed;
    public final Download download;
    public final boolean isEnabled;
    public final boolean isExpanded;
    public final Function2 onAction;
    public final Function0 onCancel;
    public final Function2 onChange;
    public final Function1 onSelect;
    public final Modifier screenModifier;
    public final DownloadStatus status;
    public final String title;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The mask is changed | 1, so a stored value of 0 becomes 1, while a value that already
        // has bit 0 set, such as 7, stays the same before updateChangedFlags.
        DownloadItemKt.DownloadItem(this.download, this.status, this.title, this.isExpanded, this.isEnabled, this.screenModifier, this.elevation, this.onAction, this.onSelect, this.onCancel, this.onChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Constructor parameters match the call order in invoke. The fields are declared in a
     * different order but are assigned by name, so reordering the declarations does not change the
     * call.
     */
    public DownloadItemLambda(Download download,
                              DownloadStatus status,
                              String title,
                              boolean isExpanded, boolean isEnabled,
                              Modifier screenModifier,
                              float elevation,
                              Function2 onAction,
                              Function1 onSelect,
                              Function0 onCancel,
                              Function2 onChange,
                              int changed) {

        this.download = download;
        this.status = status;
        this.title = title;
        this.isExpanded = isExpanded;
        this.isEnabled = isEnabled;
        this.screenModifier = screenModifier;
        this.elevation = elevation;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.onCancel = onCancel;
        this.onChange = onChange;
        this.changed = changed;
    }
}
