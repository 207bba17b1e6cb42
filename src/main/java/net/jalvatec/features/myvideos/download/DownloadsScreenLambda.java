package net.jalvatec.features.myvideos.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;

import app.result2.UnitValue;

import functions.ComposeFunction2;
import functions.OneArgFunction;
import functions.ZeroArgFunction;

import net.jalvatec.domain.download.model.Download;

/**
 * Calls DownloadsScreenKt.DownloadItem again with the captured download, flags and callbacks, so
 * the same item can be drawn again from a Composer.
 */
public final class DownloadsScreenLambda implements ComposeFunction2 {

    public final ComposeFunction2 onChange;
    public final boolean isExpanded;
    public final ZeroArgFunction onCancel;
    public final boolean isEnabled;
    public final OneArgFunction onSelect;
    public final ComposeFunction2 onAction;
    public final Download download;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the first argument is read. Anything other than a Composer fails this cast with
        // ClassCastException.
        Composer composer = (Composer) obj;
        DownloadsScreenKt.DownloadItem(this.download, this.isExpanded, this.isEnabled, this.onAction, this.onSelect, this.onCancel, this.onChange, composer, h3_2.b(1769472 | 1));
        return UnitValue.INSTANCE;
    }

    public DownloadsScreenLambda(Download download, boolean isExpanded, boolean isEnabled, ComposeFunction2 onAction, OneArgFunction onSelect, ZeroArgFunction onCancel, ComposeFunction2 onChange, int changed) {
        this.isExpanded = isExpanded;
        this.isEnabled = isEnabled;
        this.onAction = onAction;
        this.download = download;
        this.onSelect = onSelect;
        this.onCancel = onCancel;
        this.onChange = onChange;
    }
}
