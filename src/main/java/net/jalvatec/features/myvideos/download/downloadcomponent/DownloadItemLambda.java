package net.jalvatec.features.myvideos.download.downloadcomponent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import androidx.compose.ui.g_2;

import app.result2.UnitValue;

import functions.ComposeFunction2;
import functions.OneArgFunction;
import functions.ZeroArgFunction;

import net.jalvatec.domain.download.model.Download;
import net.jalvatec.domain.download.model.DownloadStatus;

/**
 * Calls DownloadItemKt.DownloadItem again with every captured argument. Unlike
 * DownloadsScreenLambda, it keeps status, title, modifier and elevation, and it reuses the
 * caller's changed value.
 */
public final class DownloadItemLambda implements ComposeFunction2 {

    public final float elevation;
    public final int changed;
    public final Download download;
    public final boolean isEnabled;
    public final boolean isExpanded;
    public final ComposeFunction2 onAction;
    public final ZeroArgFunction onCancel;
    public final ComposeFunction2 onChange;
    public final OneArgFunction onSelect;
    public final g_2 screenModifier;
    public final DownloadStatus status;
    public final String title;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast throws if the first argument is not a Composer.
        Composer composer = (Composer) obj;
        // Sets the lowest bit of the stored changed value before passing it on: 0 becomes 1, 6
        // becomes 7, and an odd value stays the same.
        DownloadItemKt.DownloadItem(this.download, this.status, this.title, this.isExpanded, this.isEnabled, this.screenModifier, this.elevation, this.onAction, this.onSelect, this.onCancel, this.onChange, composer, h3_2.b(this.changed | 1));
        return UnitValue.INSTANCE;
    }

    public DownloadItemLambda(Download download,
                              DownloadStatus status,
                              String title,
                              boolean isExpanded, boolean isEnabled,
                              g_2 screenModifier,
                              float elevation,
                              ComposeFunction2 onAction,
                              OneArgFunction onSelect,
                              ZeroArgFunction onCancel,
                              ComposeFunction2 onChange,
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
