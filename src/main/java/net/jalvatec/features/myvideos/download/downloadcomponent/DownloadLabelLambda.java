package net.jalvatec.features.myvideos.download.downloadcomponent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;

import app.result2.UnitValue;

import functions.ComposeFunction2;
import functions.OneArgFunction;

import net.jalvatec.domain.download.model.Download;

/**
 * Draws DownloadStateViewKt.ShowDownloadingProgress again with the captured label and isChecked.
 * DownloadTitleLambda makes the same call.
 */
public final class DownloadLabelLambda implements ComposeFunction2 {
    public final Download download;
    public final boolean isChecked;
    public final String label;
    public final OneArgFunction onChange;
    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // changed is combined with 1 by bitwise OR before the call, so 0 becomes 1. The first
        // argument must be a Composer.
        DownloadStateViewKt.ShowDownloadingProgress(this.download, this.label, this.isChecked, this.onChange, composer, h3_2.b(this.changed | 1));
        return UnitValue.INSTANCE;
    }

    public DownloadLabelLambda(Download download, String label, boolean isChecked, OneArgFunction onChange, int changed) {
        this.download = download;
        this.label = label;
        this.isChecked = isChecked;
        this.onChange = onChange;
        this.changed = changed;
    }
}
